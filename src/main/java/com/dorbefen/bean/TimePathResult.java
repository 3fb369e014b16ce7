/*
 * Response carrying a private list of Trajectory entries, which is null until setTrajectorys is
 * called.
 */
package com.dorbefen.bean;

import java.util.List;

public class TimePathResult extends BaseResponse{
 private List<Trajectory> trajectorys;

public List<Trajectory> getTrajectorys() {
	return trajectorys;
}

public void setTrajectorys(List<Trajectory> trajectorys) {
	this.trajectorys = trajectorys;
}


}
