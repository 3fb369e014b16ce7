/*
 * Response wrapping a public list of Response_HisGoodsList_8039_scoreOrderList records, reachable
 * directly or through its getter and setter, and null until set.
 */
package com.dorbefen.bean;

import java.util.List;

public class Response_HisGoodsList_8039 extends BaseResponse{
	
	public List<Response_HisGoodsList_8039_scoreOrderList> scoreOrderList;

	public List<Response_HisGoodsList_8039_scoreOrderList> getScoreOrderList() {
		return scoreOrderList;
	}

	public void setScoreOrderList(
			List<Response_HisGoodsList_8039_scoreOrderList> scoreOrderList) {
		this.scoreOrderList = scoreOrderList;
	}
	
	
}
