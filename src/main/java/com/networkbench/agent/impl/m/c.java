/*
 * Holds one error record (message, line, column, description and source address) next to the a, b
 * and c values kept by the parent b_2, and turns the whole record into a JSON array. Fields are
 * filled together through the five-argument a, or one by one through the single-value setters, and
 * read back through the getters. asJsonArray then writes them in a fixed order.
 */
package com.networkbench.agent.impl.m;

import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

public class c extends b_2
{
	private String message;
	private int line;
	private int column;
	private String description;
	private String sourceUrl;

	/**
	 * Sets all five error fields in one call; the single-value methods below each change one
	 * field.
	 */
	public void a(String message, int line, int column, String description,
			String sourceUrl)
	{
		this.message = message;
		this.line = line;
		this.column = column;
		this.description = description;
		this.sourceUrl = sourceUrl;
	}

	public String a()
	{
		return message;
	}

	public void a(String message)
	{
		this.message = message;
	}

	public int b()
	{
		return line;
	}

	public void a(int line)
	{
		this.line = line;
	}

	public int c()
	{
		return column;
	}

	public void b(int column)
	{
		this.column = column;
	}

	public String d()
	{
		return description;
	}

	public void f(String description)
	{
		this.description = description;
	}

	public String e()
	{
		return sourceUrl;
	}

	public void i(String sourceUrl)
	{
		this.sourceUrl = sourceUrl;
	}

	@Override
	public JsonArray asJsonArray()
	{
		JsonArray jsonArray = new JsonArray();
		try
		{
			// Entries are positional: a, b, the ordinal of c, message, line, column, description
			// and the source address, so whatever reads the array depends on this order.
			jsonArray.add(e(this.a));
			jsonArray.add(e(this.b));
			// c is written as its enum ordinal, so reordering its constants changes the number
			// that is sent.
			jsonArray.add(new JsonPrimitive(this.c.ordinal()));
			jsonArray.add(e(this.message));
			jsonArray.add(new JsonPrimitive(this.line));
			jsonArray.add(new JsonPrimitive(this.column));
			jsonArray.add(e(this.description));
			// A null this.a skips equals() and always writes this.sourceUrl as is.
			if(this.a == null || !this.a.equals(this.sourceUrl)) //与请求地址相同的 source 以 # 代替
			{
				jsonArray.add(e(this.sourceUrl));
			}else{
				jsonArray.add(e("#"));
			}
			
		}
		catch (Exception ex)
		{
			// A failure part way through keeps the entries already added, so the returned array
			// can hold fewer than eight values.
			f.a("JsError asJsonArray occur an error",
					ex);
		}
		return jsonArray;
	}

	@Override
	public String toString()
	{
		// The inherited a, b and c are labelled here as request URL, formatted URL parameters and
		// request method.
		return "JsError [requestUrl=" + this.a + ", formattedUrlParams="
				+ this.b + ", requestMethod=" + this.c + ", message="
				+ this.message + ", line=" + this.line + ", column="
				+ this.column + ", description=" + this.description
				+ ", sourceUrl=" + this.sourceUrl + "]";
	}
}
