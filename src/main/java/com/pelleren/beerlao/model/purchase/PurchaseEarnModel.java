/*
 * Carries one points-earning record as a mutable bean of seven fields, with paired getters and
 * setters that store and return values unchanged. String fields start as null and int fields as 0
 * until they are set.
 */
package com.pelleren.beerlao.model.purchase;

public class PurchaseEarnModel {

    private String Name;
    private String RowKey;
    private String PartitionKey;
    /**
     * UsedDate and Timestamp are plain ints, so they cannot hold anything above 2147483647, and a
     * caller holding a long must narrow it before calling the setter.
     */
    private int UsedDate;
    private int Points;
    private String Code;
    private int Timestamp;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getRowKey() {
        return RowKey;
    }

    public void setRowKey(String RowKey) {
        this.RowKey = RowKey;
    }

    public String getPartitionKey() {
        return PartitionKey;
    }

    public void setPartitionKey(String PartitionKey) {
        this.PartitionKey = PartitionKey;
    }

    public int getUsedDate() {
        return UsedDate;
    }

    public void setUsedDate(int UsedDate) {
        this.UsedDate = UsedDate;
    }

    public int getPoints() {
        return Points;
    }

    public void setPoints(int Points) {
        this.Points = Points;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public int getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(int Timestamp) {
        this.Timestamp = Timestamp;
    }
}
