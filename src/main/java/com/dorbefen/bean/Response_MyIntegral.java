/*
 * Response wrapping a public list of Response_MyIntegral_Scores entries, reachable directly or
 * through getScores and setScores.
 */
package com.dorbefen.bean;

import java.util.List;

public class Response_MyIntegral extends BaseResponse{
	public List<Response_MyIntegral_Scores> scores;

	public List<Response_MyIntegral_Scores> getScores() {
		return scores;
	}

	public void setScores(List<Response_MyIntegral_Scores> scores) {
		this.scores = scores;
	}
	
	
}
