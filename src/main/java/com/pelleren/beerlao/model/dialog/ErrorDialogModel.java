package com.pelleren.beerlao.model.dialog;

/**
 * Gson model of an API error body as the dialogs read it: {"error":{"id":"N","message":"..."}},
 * with the id kept as text.
 */
public class ErrorDialogModel {

    private ErrorEntity error;

    public ErrorEntity getError() {
        return error;
    }

    public static class ErrorEntity {
        private String id;
        private String message;

        public String getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }
    }
}
