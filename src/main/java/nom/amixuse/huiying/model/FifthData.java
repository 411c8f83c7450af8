/*
 * Holds one snapshot of a five-level bid and ask book as plain double fields, each with a getter
 * and setter, plus a toString that prints them all. Nothing here computes or checks values: each
 * setter stores what it is given. The three totals are kept apart from the per-level fields, so
 * whoever fills the object must keep volume, bid_volume and ask_volume consistent with the level
 * volumes. Implementing Serializable lets an instance be passed whole wherever Java serialization
 * is used.
 */
package nom.amixuse.huiying.model;

import java.io.Serializable;

/**
 * 五档买卖盘数据
 */

public class FifthData implements Serializable{
    /**
     * The totals sit beside the per-level fields and are not derived from them. For example,
     * bid_volume is never summed from bid1_volume to bid5_volume in this class, so setting a level
     * volume leaves the total unchanged.
     */
    private double volume;
    private double bid_volume;
    private double ask_volume;

    /**
     * Each bid level is a pair of fields, the level value and its volume, numbered 1 to 5. A field
     * that is never set reads as 0.0, which cannot be told apart from a real zero.
     */
    private double bid1;
    private double bid1_volume;
    private double bid2;
    private double bid2_volume;
    private double bid3;
    private double bid3_volume;
    private double bid4;
    private double bid4_volume;
    private double bid5;
    private double bid5_volume;

    /**
     * The ask side mirrors the bid side field for field, so any change to the level layout must be
     * made on both sides, in toString and in the accessors.
     */
    private double ask1;
    private double ask1_volume;
    private double ask2;
    private double ask2_volume;
    private double ask3;
    private double ask3_volume;
    private double ask4;
    private double ask4_volume;
    private double ask5;
    private double ask5_volume;

    /**
     * Builds the text by plain concatenation in declaration order: totals first, then bid1 to
     * bid5, then ask1 to ask5, each as name=value. Doubles print with Java's default formatting,
     * so a volume of 1200 appears as 1200.0.
     */
    @Override
    public String toString() {
        return "FifthData{" +
                "volume=" + volume +
                ", bid_volume=" + bid_volume +
                ", ask_volume=" + ask_volume +
                ", bid1=" + bid1 +
                ", bid1_volume=" + bid1_volume +
                ", bid2=" + bid2 +
                ", bid2_volume=" + bid2_volume +
                ", bid3=" + bid3 +
                ", bid3_volume=" + bid3_volume +
                ", bid4=" + bid4 +
                ", bid4_volume=" + bid4_volume +
                ", bid5=" + bid5 +
                ", bid5_volume=" + bid5_volume +
                ", ask1=" + ask1 +
                ", ask1_volume=" + ask1_volume +
                ", ask2=" + ask2 +
                ", ask2_volume=" + ask2_volume +
                ", ask3=" + ask3 +
                ", ask3_volume=" + ask3_volume +
                ", ask4=" + ask4 +
                ", ask4_volume=" + ask4_volume +
                ", ask5=" + ask5 +
                ", ask5_volume=" + ask5_volume +
                '}';
    }

    public double getVolume() {
        return volume;
    }

    /**
     * Stores the value as given, with no range check, so negative or NaN input is kept as it is.
     */
    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getBid_volume() {
        return bid_volume;
    }

    public void setBid_volume(double bid_volume) {
        this.bid_volume = bid_volume;
    }

    public double getAsk_volume() {
        return ask_volume;
    }

    public void setAsk_volume(double ask_volume) {
        this.ask_volume = ask_volume;
    }

    public double getBid1() {
        return bid1;
    }

    public void setBid1(double bid1) {
        this.bid1 = bid1;
    }

    public double getBid1_volume() {
        return bid1_volume;
    }

    public void setBid1_volume(double bid1_volume) {
        this.bid1_volume = bid1_volume;
    }

    public double getBid2() {
        return bid2;
    }

    public void setBid2(double bid2) {
        this.bid2 = bid2;
    }

    public double getBid2_volume() {
        return bid2_volume;
    }

    public void setBid2_volume(double bid2_volume) {
        this.bid2_volume = bid2_volume;
    }

    public double getBid3() {
        return bid3;
    }

    public void setBid3(double bid3) {
        this.bid3 = bid3;
    }

    public double getBid3_volume() {
        return bid3_volume;
    }

    public void setBid3_volume(double bid3_volume) {
        this.bid3_volume = bid3_volume;
    }

    public double getBid4() {
        return bid4;
    }

    public void setBid4(double bid4) {
        this.bid4 = bid4;
    }

    public double getBid4_volume() {
        return bid4_volume;
    }

    public void setBid4_volume(double bid4_volume) {
        this.bid4_volume = bid4_volume;
    }

    public double getBid5() {
        return bid5;
    }

    public void setBid5(double bid5) {
        this.bid5 = bid5;
    }

    public double getBid5_volume() {
        return bid5_volume;
    }

    public void setBid5_volume(double bid5_volume) {
        this.bid5_volume = bid5_volume;
    }

    public double getAsk1() {
        return ask1;
    }

    public void setAsk1(double ask1) {
        this.ask1 = ask1;
    }

    public double getAsk1_volume() {
        return ask1_volume;
    }

    public void setAsk1_volume(double ask1_volume) {
        this.ask1_volume = ask1_volume;
    }

    public double getAsk2() {
        return ask2;
    }

    public void setAsk2(double ask2) {
        this.ask2 = ask2;
    }

    public double getAsk2_volume() {
        return ask2_volume;
    }

    public void setAsk2_volume(double ask2_volume) {
        this.ask2_volume = ask2_volume;
    }

    public double getAsk3() {
        return ask3;
    }

    public void setAsk3(double ask3) {
        this.ask3 = ask3;
    }

    public double getAsk3_volume() {
        return ask3_volume;
    }

    public void setAsk3_volume(double ask3_volume) {
        this.ask3_volume = ask3_volume;
    }

    public double getAsk4() {
        return ask4;
    }

    public void setAsk4(double ask4) {
        this.ask4 = ask4;
    }

    public double getAsk4_volume() {
        return ask4_volume;
    }

    public void setAsk4_volume(double ask4_volume) {
        this.ask4_volume = ask4_volume;
    }

    public double getAsk5() {
        return ask5;
    }

    public void setAsk5(double ask5) {
        this.ask5 = ask5;
    }

    public double getAsk5_volume() {
        return ask5_volume;
    }

    public void setAsk5_volume(double ask5_volume) {
        this.ask5_volume = ask5_volume;
    }
}
