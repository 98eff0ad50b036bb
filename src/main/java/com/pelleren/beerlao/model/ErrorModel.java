package com.pelleren.beerlao.model;

/**
 * Gson model of an API error body: {"error":{"id":N,"code":N,"message":"..."}}. id and code are
 * numbers here; model.dialog.ErrorDialogModel reads the same body with a text id.
 */
public class ErrorModel {

    private ErrorEntity error;

    public ErrorEntity getError() {
        return error;
    }

    public static class ErrorEntity {
        private int id;
        private int code;
        private String message;

        public int getId() {
            return id;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
