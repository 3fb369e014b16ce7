package com.dorbefen.bean;

import com.dorbefen.parms_model.Parmr_8072;

/**
 * 添加常用司机接口8073
 */
public class Params8073 extends Parmr_8072 {
}
