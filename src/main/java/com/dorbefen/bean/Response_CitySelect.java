/*
 * Response wrapping a public list of Response_CitySelect_Citys, reachable directly or through
 * getCitys and setCitys.
 */
package com.dorbefen.bean;

import java.util.List;

public class Response_CitySelect extends BaseResponse{
	
	public List<Response_CitySelect_Citys> citys;

	public List<Response_CitySelect_Citys> getCitys() {
		return citys;
	}

	public void setCitys(List<Response_CitySelect_Citys> citys) {
		this.citys = citys;
	}
	
	
}
