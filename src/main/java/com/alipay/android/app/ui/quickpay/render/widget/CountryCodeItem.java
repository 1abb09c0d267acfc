/*
 * Holds one entry of the country-code list; an entry whose code is the string "-1" is drawn as a
 * section header, not a country.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

/**
 * 区号项: a country's name and dialling code; code "-1" marks a section header.
 */
public class CountryCodeItem {

    private final String name;
    private final String code;

    public CountryCodeItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public boolean isHeader() {
        // With the constant first, a null code is simply not a header.
        return "-1".equals(code);
    }

    public String getCode() {
        return code;
    }

    /**
     * "China +86" for a country, the bare name for a header.
     */
    @Override
    public String toString() {
        return isHeader() ? name : name + " +" + code;
    }
}
