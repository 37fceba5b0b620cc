/*
 * Builds an encoded keyword request from a query, a value, user labels, a keyword and a filter.
 * loadKeywords stores the five inputs and queues the listener on the shared task manager. The
 * listener's a() packs them into a one-element JSON array, passes it and the is_clever field into
 * a fresh params object, and stores the encoding under "p" in requestData. The handler is sent
 * keywordMessage when the task manager calls back with a_2.e.
 */
package com.obsadex.campaign;

import android.content.Context;
import android.text.TextUtils;

import com.obsadex.core.Codec;
import com.obsadex.task.TaskExecutor;
import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.base.common.net.l;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KeywordRequest extends BaseRequest
{

	private String query;

	private String value;

	private java.util.List<String> userLabels;

	private String keyword;

	private String filter;

	private l requestParams = new l();

	public KeywordRequest(Context context)
	{
		super(context);
	}

	public final void setCallback(ResultCallback resultCallback)
	{
		this.callback = resultCallback;
	}

	public final void loadKeywords(String query, String value, java.util.List<String> userLabels, String keyword, String filter)
	{
		this.query = query;
		this.value = value;
		this.userLabels = userLabels;
		this.keyword = keyword;
		this.filter = filter;
		TaskExecutor.getInstance(context).getTaskManager().a(listener, new com.mintegral.msdk.base.common.e.a.b()
		{
			@Override
			public final void a(int priority)
			{
				if (priority == com.mintegral.msdk.base.common.e.a.a_2.e)
				{
					if (context != null && handler != null)
						handler.sendEmptyMessage(keywordMessage);
				}
			}
		});
	}

	// Builds the encoded keyword request data in the background
	private com.mintegral.msdk.base.common.e.a listener = new com.mintegral.msdk.base.common.e.a()
	{
		@Override
		public final void a()
		{
			try
			{
				// A null or empty query and value become "", so "p" and "v" are always present.
				if (TextUtils.isEmpty(value))
					value = "";
				if (TextUtils.isEmpty(query))
					query = "";
				JSONArray jsonArray = new JSONArray();
				JSONObject json = new JSONObject();
				try
				{
					json.put("p", query);
					json.put("v", value);

					JSONArray arr = new JSONArray();
					if (!(userLabels == null || userLabels.size() < 0))
					{
						for (int i = 0; i < userLabels.size(); i++)
						{
							arr.put(userLabels.get(i));
						}
					}
					// A null label list gives an empty "ul" array. A null keyword or filter drops
					// that key, because JSONObject.put with a null value removes the mapping. So
					// query null, value "1", labels ["a"], keyword "k" and filter null give one
					// object with "p" "", "v" "1", "ul" ["a"] and "kw" "k", and no "fl".
					json.put("ul", arr);
					json.put("kw", keyword);
					json.put("fl", filter);
				}
				catch (Throwable e)
				{
					if (MIntegralConstans.DEBUG)
					{
						e.printStackTrace();
					}
				}
				// If one of the puts above threw, the object is still added, holding the keys set
				// before the failure.
				jsonArray.put(json);
				String sendData = com.mintegral.msdk.base.utils.b.b(jsonArray.toString());
				// A new object is made on each run, so entries from an earlier loadKeywords call
				// do not carry over.
				requestParams = new l();

				if (requestParams != null && context != null)
				{
					requestParams.a("clever", sendData);
				}

				addRequestParams(requestParams);
			}
			catch (Throwable e)
			{
				if (MIntegralConstans.DEBUG)
				{
					e.printStackTrace();
				}
			}
			String p = "";
			if (requestParams != null)
			{
				p = Codec.encode(requestParams.b());
			}
			requestData = new l();
			requestData.a("p", p);
		}

		@Override
		public final void b()
		{

		}
	};

	@Override
	protected final void addRequestParams(l requestParams)
	{
		super.addRequestParams(requestParams);
		requestParams.a("is_clever", com.mintegral.msdk.base.common.a_2.r);
	}
}
