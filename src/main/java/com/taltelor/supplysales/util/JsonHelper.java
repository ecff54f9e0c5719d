package com.taltelor.supplysales.util;

import android.annotation.SuppressLint;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class is a json convert tool.
 *
 */
@SuppressLint("DefaultLocale")
public class JsonHelper {
	
	/**
	 * Convert json string to class.
	 * @param cla target class.
	 * @param jsonString json data,etc:{"Id":"xxx".......}
	 * @return the populated instance, or null if it could not be created.
	 */
	@SuppressLint("DefaultLocale")
	public static Object jsonToObject(Class<?> cla,String jsonString)
	{
		Object object = null;
		try{
			// cla needs an accessible no-argument constructor. If creating it fails, null is
			// returned; otherwise the object comes back with whatever fields were set before any
			// error.
			object = cla.newInstance();
			if(object==null)
			{
				object = null;
			}
			else
			{
				/*
				 * 获取所有方法
				 */
				Method[] ms = cla.getMethods();
				
				
				/*
				 * 获取所有字段变量(私有变量等)
				 */
				
				Field[] fields = cla.getDeclaredFields();
				
				JSONObject jsonObject = new JSONObject(jsonString);
				
				for(int i=0;i<fields.length;i++)
				{
					//1.获取set  方法名
					String fieldName = fields[i].getName();
					// A field named userName maps to setUserName. Only public methods are
					// searched, and if several share that name the last one listed wins.
					String methodName = "set"+fieldName.substring(0, 1).toUpperCase()+fieldName.substring(1);
					
					Method method = null;
					
					//2.获取set 方法对象
					for(int j=0;j<ms.length;j++)
					{
						if(ms[j].getName().equals(methodName))
						{
							method = ms[j];
						}
					}
					//3.获取到了方法
					//4.根据参数，获取json 中的值
					String pName = fields[i].getName();
					//遍历对象
					
					Iterator<?> iterator = jsonObject.keys();
		
					while (iterator.hasNext()) {
						String jName = (String) iterator.next();
						
						// Keys must match the field name exactly, case included, and every field
						// with a matching key needs such a setter.
						if (pName.equals(jName)) {
							Object value = jsonObject.get(jName);
					
							// A JSON null or the text "null" leaves the field at its default
							// value.
							if(value==null||value.toString().equalsIgnoreCase("null"))
								break;
							String typeName = fields[i].getType().getSimpleName();
	
							if("String".equals(typeName))
							{
	
								method.invoke(object,value.toString());
							}
							else if("int".equals(typeName)||"Integer".equals(typeName))
							{
								method.invoke(object,Integer.parseInt(value.toString()));
							}
							else if("float".equals(typeName)||"Float".equals(typeName))
							{
								method.invoke(object,Float.parseFloat(value.toString()));
							}
							else if("double".equals(typeName)||"Double".equals(typeName))
	
							{
								method.invoke(object,Double.parseDouble(value.toString()));
							}
							else if("boolean".equals(typeName)||"Boolean".equals(typeName))
							{
								method.invoke(object,Boolean.parseBoolean(value.toString()));
							}
							else if("long".equals(typeName)||"Long".equals(typeName))
							{
								method.invoke(object,Long.parseLong(value.toString()));
							}
							else
							{
								// Any other field type is built by recursing on the value's JSON
								// text.
								Object o = jsonToObject(fields[i].getType(),value.toString());
								method.invoke(object,o);
							}						
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}			
		return object;
	}
	
	/**
	 * Json array data parser.
	 *
	 */
	public static class JsonArrayParser{
		private HashMap<Integer, HashMap<String, String>> json_map_list;

		/**
		 * Constructor.
		 * @param JsonString json array data,etc:[{"id":"111","name":"222"},{"id":"3333","name":"4444"}]
		 */
		public JsonArrayParser(String JsonString) {
			try {
				json_map_list = new HashMap<Integer, HashMap<String, String>>();
				// Entries are keyed by array position, 0 to length-1. Each element is re-parsed,
				// so its keys are lower-cased.
				JSONArray ja = new JSONArray(JsonString);
				
				for (Integer i = 0; i < ja.length(); i++)// 数组对象
				{
					String strJson = ja.getString(i);
					JsonObjectParser jop = new JsonObjectParser(strJson);
					json_map_list.put(i, jop.json_map);
				}
	

			} catch (Exception ex) {
				ex.printStackTrace();
				// After a parse failure the map is null, so getValue, getSubHashMap and getCount
				// throw.
				json_map_list = null;
			}
		}
	
	
		/**
		 * Gets json data by specified index.
		 * @param index json array index.
		 * @param key json object key.
		 * @return json value.
		 */
		public String getValue(int index,String key) {
			// The key is lower-cased to match how JsonObjectParser stored it.
			return json_map_list.get(index).get(key.toLowerCase());
		}


		/**
		 * Gets json data by specified index.
		 * @param index json array index.
		 * @return key-value map of the object at that index.
		 */
		public HashMap<String, String> getSubHashMap(int index) {
			return json_map_list.get(index);
		}
	
		/**
		 * Gets json array data count.
		 * @return number of parsed objects.
		 */
		public int getCount() {
			return (json_map_list.size());
		}

	}	
	
	/**
	 * Json object data parser.
	 *
	 */
	public static class JsonObjectParser {
		private HashMap<String, String> json_map;

		/**
		 * Constructor.
		 * @param JsonString json object data,etc:{"KEY":"VALUE"}
		 */
		public JsonObjectParser(String JsonString) {
			try {
				// The map is created before parsing, so bad input leaves it empty or partly filled
				// rather than null.
				json_map = new HashMap<String, String>();
				// 取到里面的值
				JSONObject jo = new JSONObject(JsonString);

				Iterator<?> iter = jo.keys();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					// Keys that differ only in case collapse into one entry. getString turns
					// numbers, booleans and nested objects into text.
					json_map.put(key.toLowerCase(), jo.getString(key));
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
				System.out.println(ex.getMessage());
			}
		}
		
		/**
		 * Get json object data string value by specified key.
		 * @param key Json object key.
		 * @return value for the lower-cased key.
		 */
		public String getValue(String key) {
			return json_map.get(key.toLowerCase());
		}

		/**
		 * Get json data count.
		 * @return number of keys.
		 */
		public int getCount() {
			return (json_map.size());
		}
		
		
		/**
		 * Get json key-value map.
		 * @return HashMap key-value.
		 */
		public HashMap<String, String> caseHashMap() {
			// This returns the live internal map, not a copy.
			return json_map;
		}
		
	}
	
}
