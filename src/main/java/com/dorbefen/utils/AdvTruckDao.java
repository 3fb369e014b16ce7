/*
 * Stores ad records in the advtruckbean table of a ScreenAdvDbHelper database and maps rows back
 * into AdvTruckBean objects. A synchronized getInstance shares one instance built from the first
 * context passed, though the public constructor can still create others. Reads select a fixed set
 * of seven columns and close their cursor in a finally block. Writes map the bean's six ad fields:
 * insert omits id, while update and delete use id to pick the row.
 */
package com.dorbefen.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorbefen.bean.AdvTruckBean;

import java.util.ArrayList;
import java.util.List;

public class AdvTruckDao {
	/**
	 * Set once by getInstance and never cleared, so later calls ignore their context argument.
	 */
	private static  AdvTruckDao instance=null;	
	private ScreenAdvDbHelper helper;
	public AdvTruckDao(Context context) {
		helper = new ScreenAdvDbHelper(context);
	}
	public synchronized static AdvTruckDao getInstance(Context context){
		if (instance==null){
			instance=new AdvTruckDao(context);
		}
		return instance;
	}
	public void delete(Integer id) {
		 SQLiteDatabase db = helper.getWritableDatabase();
	        // The id is bound as a string argument; a null id throws from toString.
	        db.delete("advtruckbean", "id=?", new String[] { id.toString() });
	}
	
  public void deleteAll(){
	  SQLiteDatabase db = helper.getWritableDatabase();
      // An empty where clause adds no condition, so every row is removed.
      db.delete("advtruckbean", "", null);
  }

	/**
	 * Returns only the row whose id is 1, or null when no such row exists.
	 */
	public AdvTruckBean find() {
		SQLiteDatabase db = helper.getReadableDatabase();
		// The columns go in as one comma-joined entry, which lands as-is after SELECT, so all
		// seven columns are returned.
		String sql="id,adv_id,adv_desc,adv_sort,adv_link,adv_pic,adv_type";
		Cursor cursor = db.query("advtruckbean", new String[]{sql}, "id=?", new String[] { String.valueOf(1) },
				null, null, null,null);
		try {
			if (cursor.moveToFirst()) {
				AdvTruckBean message = new AdvTruckBean(cursor.getInt(cursor.getColumnIndex("id")),
						cursor.getString(cursor.getColumnIndex("adv_id")),
						cursor.getString(cursor.getColumnIndex("adv_desc")), 
						cursor.getString(cursor.getColumnIndex("adv_sort")),
						cursor.getString(cursor.getColumnIndex("adv_link")), 
						cursor.getString(cursor.getColumnIndex("adv_pic")),
						cursor.getString(cursor.getColumnIndex("adv_type"))
						);

				return message;
			}

		} finally {
			cursor.close();
		}

		return null;
	}
	public List<AdvTruckBean> findAll() {
		
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor =null;
		String sql="id,adv_id,adv_desc,adv_sort,adv_link,adv_pic,adv_type";
		try{
	    cursor = db.query("advtruckbean", new String[]{sql}, null, null, null, null, null);
		List<AdvTruckBean> list = new ArrayList<AdvTruckBean>();
		// An empty table gives an empty list, never null.
		while (cursor.moveToNext()) {
			list.add(new AdvTruckBean(
					Integer.valueOf(cursor.getInt(cursor.getColumnIndex("id"))),
					cursor.getString(cursor.getColumnIndex("adv_id")), 
					cursor.getString(cursor.getColumnIndex("adv_desc")), 
					cursor.getString(cursor.getColumnIndex("adv_sort")),
					cursor.getString(cursor.getColumnIndex("adv_link")), 
					cursor.getString(cursor.getColumnIndex("adv_pic")),
					cursor.getString(cursor.getColumnIndex("adv_type"))
					));
			}

		return list;
		}finally{
			cursor.close();
		}
	}
	public  int getCount(){
        SQLiteDatabase db = helper.getReadableDatabase();
        // count(*) always yields exactly one row, so moveToFirst succeeds and an empty table
        // returns 0.
        Cursor cur = db.rawQuery("select count(*) from advtruckbean", null);
        try {
            cur.moveToFirst();
            return cur.getInt(0);
        } finally {
            cur.close();
        }
    }
	/**
     * 得到滚动条据  
     * @param currentIndex 开始页 
     * @param pageSize 每页大小 
     * @param msg_id 过滤前缀
     * @return
     */
    public List<AdvTruckBean> getScrollData(int currentIndex,int pageSize,String msg_id){
     
    	// currentIndex is 1-based: page 3 with pageSize 10 gives offset 20, and the limit "20,10"
    	// returns rows 21 to 30 in descending adv_sort order.
    	String fromIndex=String.valueOf((currentIndex-1)*pageSize);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor =null;
        String sql="id,adv_id,adv_desc,adv_sort,adv_link,adv_pic,adv_type";
        try{
        	// A non-empty msg_id keeps only rows whose msg_id starts with it, through the trailing
        	// % wildcard; null or empty applies no filter.
        	if(msg_id != null && !"".equals(msg_id)){
        	cursor = db.query("advtruckbean", new String[]{sql}, "msg_id like ?", new String[]{msg_id+"%"}, null, null, "adv_sort DESC", fromIndex+","+pageSize);
        }else{
			cursor=db.query("advtruckbean", new String[]{sql}, null, null, null, null, "adv_sort DESC", fromIndex+","+pageSize);
        }
            List<AdvTruckBean> commenlist = new ArrayList<AdvTruckBean>();
            while (cursor.moveToNext()) {
                commenlist.add(new AdvTruckBean(
    					Integer.valueOf(cursor.getInt(cursor.getColumnIndex("id"))),
    					cursor.getString(cursor.getColumnIndex("adv_id")), 
    					cursor.getString(cursor.getColumnIndex("adv_desc")), 
    					cursor.getString(cursor.getColumnIndex("adv_sort")),
    					cursor.getString(cursor.getColumnIndex("adv_link")), 
    					cursor.getString(cursor.getColumnIndex("adv_pic")),
    					cursor.getString(cursor.getColumnIndex("adv_type"))
    					)); 
              }
                return commenlist;
        }finally {
            cursor.close();
        }
    }
   
	/**
	 * Inserts one row built from the six ad fields; id is not written.
	 */
	public void save(AdvTruckBean bean) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("adv_id", bean.getAdv_id());
		values.put("adv_desc", bean.getAdv_desc());
		values.put("adv_sort", bean.getAdv_sort());
		values.put("adv_link", bean.getAdv_link());
		values.put("adv_pic", bean.getAdv_pic());
		values.put("adv_type", bean.getAdv_type());
		
		db.insert("advtruckbean", null, values);
	}

	public void update(AdvTruckBean bean) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("adv_id", bean.getAdv_id());
		values.put("adv_desc", bean.getAdv_desc());
		values.put("adv_sort", bean.getAdv_sort());
		values.put("adv_link", bean.getAdv_link());
		values.put("adv_pic", bean.getAdv_pic());
		values.put("adv_type", bean.getAdv_type());
		// Rows are matched by the bean's id, so an id with no row updates nothing, and a null id
		// throws.
		db.update("advtruckbean", values, "id=?", new String[] { bean.getId().toString() });
	}

}
