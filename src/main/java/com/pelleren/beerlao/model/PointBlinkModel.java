/*
 * Holds a code string and a BuzzebeesEntity that nests UpdatedPointsEntity, each with plain
 * setters and getters and Java defaults until set. Unlike the similar models, both nested classes
 * are static, so they can be created on their own, e.g. new PointBlinkModel.BuzzebeesEntity(),
 * without an outer instance.
 */
package com.pelleren.beerlao.model;

public class PointBlinkModel {

    private BuzzebeesEntity buzzebees;
    private String code;

    public void setBuzzebees(BuzzebeesEntity buzzebees) {
        this.buzzebees = buzzebees;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BuzzebeesEntity getBuzzebees() {
        return buzzebees;
    }

    public String getCode() {
        return code;
    }

    public static class BuzzebeesEntity {
        /**
         * Its accessors are named Updated_points while the type is UpdatedPointsEntity. The setter
         * stores the reference as given.
         */
        private UpdatedPointsEntity updated_points;
        private int points;

        public void setUpdated_points(UpdatedPointsEntity updated_points) {
            this.updated_points = updated_points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public UpdatedPointsEntity getUpdated_points() {
            return updated_points;
        }

        public int getPoints() {
            return points;
        }

        /**
         * Static, so it holds no link to a BuzzebeesEntity. Its points is independent of the outer
         * points field.
         */
        public static class UpdatedPointsEntity {
            private int time;
            private int points;

            public void setTime(int time) {
                this.time = time;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public int getTime() {
                return time;
            }

            public int getPoints() {
                return points;
            }
        }
    }
}
