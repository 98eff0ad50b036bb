/*
 * Holds a serial, a winner message and two flags with plain accessors; no field has an
 * initializer, so the strings start null and the flags false.
 */
package com.pelleren.beerlao.model.dialog;

public class PostWinnerModel {

    private String Serial;
    private boolean HasWinner;
    private String WinnerMessage;
    private boolean IsWinner;

    public String getSerial() {
        return Serial;
    }

    public void setSerial(String Serial) {
        this.Serial = Serial;
    }

    public void setHasWinner(boolean HasWinner) {
        this.HasWinner = HasWinner;
    }

    public void setWinnerMessage(String WinnerMessage) {
        this.WinnerMessage = WinnerMessage;
    }

    public void setIsWinner(boolean IsWinner) {
        this.IsWinner = IsWinner;
    }

    public boolean isHasWinner() {
        return HasWinner;
    }

    public String getWinnerMessage() {
        return WinnerMessage;
    }

    /**
     * Reads IsWinner; the getter is isWinner while the setter is setIsWinner, so the two names
     * differ in form.
     */
    public boolean isWinner() {
        return IsWinner;
    }

}
