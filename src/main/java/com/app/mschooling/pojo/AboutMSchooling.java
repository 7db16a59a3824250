/*
 * Holds fixed text and contact values for an about screen, all set by the no-argument constructor.
 * The fields are public and non-final, so any holder of an instance can read or overwrite them.
 */
package com.app.mschooling.pojo;

public class AboutMSchooling {
    /**
     * Each field starts as an empty string, so none is null even before the constructor body runs.
     */
    public String about="";
    public String mobile="";
    public String email="";
    public String fb="";
    public String twit="";
    public String insta="";
    public String quora="";
    /**
     * Replaces every initial empty value, so a new instance never carries an empty field.
     */
    public AboutMSchooling() {
        // The text carries <b> tags and &amp; entities, which appear as raw markup unless shown as
        // HTML. Each item also starts with a literal backslash-n (two characters) as well as a
        // real newline.
        about="mSchooling is a professional, most trusted and verified school mobile app developed by mSchooling community to simplify the daily life of educators. mSchooling offers one of the best e-governance ERP and best-in-class mobile applications to educational institutions such as schools, coachings, and colleges across the india. There are some following functionality provided by mSchooling.\n" +
                "        \\n<b>1.</b> Useful for CBSE, STATE, ICSE, IB Boards and Residential / Madrasa / Ashram Schools of any size and strength.\n" +
                "\\n<b>2.</b> Supports all latest technologies - RFID, on-Line payment, SMS, e-mail, Smart Phones.\n" +
                "\\n<b>3.</b> Assured On-site &amp; On-Line support.\n" +
                "\\n<b>4.</b> Technology - Cloud, Smart Phone, Client / Server or Web based\n" +
                "\\n<b>5.</b> Integrated, Multi-User, Time tested.\n" +
                "\\n<b>6.</b> User friendly interface. Easy to use.\n" +
                "\\n<b>7.</b> Multilingual Fonts - English / Hindi, Urdu... Fonts\n" +
                "\\n<b>8.</b> Immediate implementation.\n" +
                "\\n<b>9.</b> SMS &amp; Email alerts to all.\n" +
                "\\n<b>10.</b> Reports export to Word, Excel, PDF...\n" +
                "\\n<b>11.</b> High-level data security";
        mobile="+915550100000";
        email="contact@app-support.example";
        // The four social links are bare host names with no scheme or path.
        fb="www.facebook.com";
        twit="www.twitter.com";
        insta="www.instagram.com";
        quora="www.quora.com";
    }
}
