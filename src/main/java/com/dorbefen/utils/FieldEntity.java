/*
 * Pairs a reflected field with a class object; toString shows the field name and the class only
 * when DebugConfig.isDebug is true, and an empty string otherwise.
 */
package com.dorbefen.utils;

import java.lang.reflect.Field;

public  class FieldEntity {

	public Field field;
	public Class<?> fieldClass;

	public FieldEntity(Field field, Class<?> clazz) {
		this.field = field;
		this.fieldClass = clazz;
	}

	@Override
	public String toString() {
		if(DebugConfig.isDebug){
			return "fieldEntity [field=" + field.getName() + ", clazz="
					+ fieldClass + "]";
		}else{
			return "";
		}
	}

}
