/*
 * Adds a validateCode String to BaseResultBean; the field is public, so it can be changed without
 * going through the setter.
 */
package com.ralledor.novanephrosiscustomerapp.model;

public class VerificationCodeBean extends BaseResultBean {
    public String validateCode;

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
