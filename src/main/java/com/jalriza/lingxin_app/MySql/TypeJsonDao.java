/*
 * Keeps one JSON payload and network mode per type string in the TYPE_JSON SQLite table, acting as
 * a store keyed by type. save calls exist to look the type up, then either inserts a new row or
 * calls updateTypeJson. queryTypeJson reads the stored row back, or returns null when the type is
 * absent.
 */
package com.jalriza.lingxin_app.MySql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalriza.lingxin_app.bean.TypeJsonBean;

/**
 * JSON数据报文的本地留存
 */
public class TypeJsonDao {
	public static final String TABLE = "TYPE_JSON";
	private SQLiteDatabase mDb;

	public TypeJsonDao(Context context) {
		mDb = TypeJsonSQLiteOpenHelper.getInstance(context);
	}

	/**
	 * Saving again for a type that is already stored overwrites its json and net_mode in place
	 * rather than adding a second row.
	 */
	public void save(TypeJsonBean json) {
		if(!exist(json.type)){
			ContentValues values = new ContentValues();
			values.put("type", json.type);
			values.put("json", json.json);
			values.put("net_mode", json.netMode);
			mDb.insert(TABLE, null, values);
		}else{
			updateTypeJson(json.type,json.json,json.netMode);
		}
	}

	/**
	 * Returns null when no row has that type; if several rows share it, only the first is read.
	 */
	public TypeJsonBean queryTypeJson(String type){
		Cursor cursor = mDb.rawQuery("select * from " + TABLE + " where type=?", new String[] {type});
		TypeJsonBean json = null;
		if(cursor.moveToFirst()){
			json = new TypeJsonBean();
			json.type = cursor.getString(cursor.getColumnIndex("type"));
			json.json = cursor.getString(cursor.getColumnIndex("json"));
			json.netMode = cursor.getString(cursor.getColumnIndex("net_mode"));
		}
		cursor.close();
		return json;
	}
	
	private void updateTypeJson(String type,String json,String netMode){
		ContentValues values = new ContentValues();
		values.put("json", json);
		values.put("net_mode", netMode);
		mDb.update(TABLE, values, "type=?", new String[]{type});
	}
	
	/**
	 * Reports whether any row matches the type, closing the cursor before it returns.
	 */
	private boolean exist(String param){
		Cursor cursor = mDb.rawQuery("select * from " + TABLE + " where type=?", new String[]{param});
		boolean exist = cursor.moveToFirst();
		cursor.close();
		return exist;
	}
}
