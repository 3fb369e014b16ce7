/*
 * Response holding two amount strings, a rebate string and a list of TransactionDetail entries,
 * added to what BaseResponse already holds.
 */
package com.dorbefen.bean;

import java.util.List;

public class Response_8044 extends BaseResponse{
	String a_amount;
	String c_amount;
	String rebate;
	List<TransactionDetail> consumeDetails;
	public String getA_amount() {
		return a_amount;
	}
	public String getC_amount() {
		return c_amount;
	}
	/**
	 * getConsumeDetail and getConsumeDetails both read the one consumeDetails field, and both
	 * setters write it, so whichever setter ran last decides what either getter returns.
	 */
	public List<TransactionDetail> getConsumeDetail() {
		return consumeDetails;
	}
	
	public List<TransactionDetail> getConsumeDetails() {
		return consumeDetails;
	}
	public String getRebate() {
		return rebate;
	}
	public void setA_amount(String a_amount) {
		this.a_amount = a_amount;
	}
	public void setC_amount(String c_amount) {
		this.c_amount = c_amount;
	}
	public void setConsumeDetail(List<TransactionDetail> consumeDetailList) {
		this.consumeDetails = consumeDetailList;
	}
	public void setConsumeDetails(List<TransactionDetail> consumeDetails) {
		this.consumeDetails = consumeDetails;
	}
	public void setRebate(String rebate) {
		this.rebate = rebate;
	}
}
