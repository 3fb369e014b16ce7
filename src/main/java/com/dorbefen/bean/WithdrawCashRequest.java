/*
 * Write-only withdrawal request extending BaseRequest with eight strings, each set by its own
 * setter and none readable through a getter.
 */
package com.dorbefen.bean;

import com.dorbefen.parms_model.BaseRequest;

/**
 * 提现申请
 */
public class WithdrawCashRequest extends BaseRequest {
    private String amount;
    private String bank_card_no;
    private String bank_name;
    private String role;
    private String subbranch;
    private String type;
    private String user_id;
    private String user_name;

    /**
     * The amount is taken as a string with no range, sign or format check here, so callers
     * validate it before setting.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSubbranch(String subbranch) {
        this.subbranch = subbranch;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
