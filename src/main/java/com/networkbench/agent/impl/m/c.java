package com.networkbench.agent.impl.m;

import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

/**
 * Fields are written by position in asJsonArray, so adding or reordering an entry shifts the index
 * of every later one.
 */
public class c extends b_2
{
	private String d;
	private int f_2;
	private int g;
	private String h;
	private String i;

	public void a(String d, int f_2, int g, String h,
			String i)
	{
		this.d = d;
		this.f_2 = f_2;
		this.g = g;
		this.h = h;
		this.i = i;
	}

	public String a()
	{
		return d;
	}

	public void a(String d)
	{
		this.d = d;
	}

	public int b()
	{
		return f_2;
	}

	public void a(int f_2)
	{
		this.f_2 = f_2;
	}

	public int c()
	{
		return g;
	}

	public void b(int g)
	{
		this.g = g;
	}

	public String d()
	{
		return h;
	}

	public void f(String h)
	{
		this.h = h;
	}

	public String e()
	{
		return i;
	}

	public void i(String i)
	{
		this.i = i;
	}

	@Override
	public JsonArray asJsonArray()
	{
		JsonArray jsonArray = new JsonArray();
		// On any exception the error is logged and the partly filled array is still returned,
		// without the entries after the failing one.
		try
		{
			jsonArray.add(e(this.a));
			jsonArray.add(e(this.b));
			jsonArray.add(new JsonPrimitive(Integer.valueOf(this.c.ordinal())));
			jsonArray.add(e(this.d));
			jsonArray.add(new JsonPrimitive(Integer.valueOf(this.f_2)));
			jsonArray.add(new JsonPrimitive(Integer.valueOf(this.g)));
			jsonArray.add(e(this.h));
			// A null this.a skips equals() and always writes this.i as is.
			if(this.a == null || !this.a.equals(this.i)) //与请求地址相同的 source 以 # 代替
			{
				jsonArray.add(e(this.i));
			}else{
				jsonArray.add(e("#"));
			}
			
		}
		catch (Exception ex)
		{
			f.a("JsError asJsonArray occur an error",
					ex);
		}
		return jsonArray;
	}

	@Override
	public String toString()
	{
		return "JsError [requestUrl=" + this.a + ", formattedUrlParams="
				+ this.b + ", requestMethod=" + this.c + ", message="
				+ this.d + ", line=" + this.f_2 + ", column="
				+ this.g + ", description=" + this.h
				+ ", sourceUrl=" + this.i + "]";
	}
}
