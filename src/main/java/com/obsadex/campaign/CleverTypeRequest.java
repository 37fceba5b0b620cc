/*
 * Sends a list of package names as a campaign request. loadCampaigns stores the list and queues
 * the listener on the shared task manager. The listener's a() wraps each package in a JSON object,
 * passes the result and the fixed request fields into params, then encodes params into url after
 * Config.BASE_URL. When the task manager calls back with the value a_2.e, the handler is sent
 * cleverMessage.
 */
package com.obsadex.campaign;

import android.content.Context;
import android.text.TextUtils;

import com.obsadex.Config;
import com.obsadex.core.Codec;
import com.obsadex.task.TaskExecutor;
import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.base.common.net.l;
import com.mintegral.msdk.base.utils.i;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CleverTypeRequest extends BaseRequest
{
	private String logTag = "ReqCampaignManager";

	private String cleverType = "1";

	private int cleverUpValue = 0;

	private List<String> packageList;

	private String sourcePackage;

	private String lastRequestId;

	public CleverTypeRequest(Context context)
	{
		super(context);
		this.params = new l();
	}

	public final void setCleverType(String cleverType)
	{
		this.cleverType = cleverType;
	}

	public final void setCleverUpValue(int cleverUpValue)
	{
		this.cleverUpValue = cleverUpValue;
	}

	// Builds the encoded package list and the request url in the background
	private com.mintegral.msdk.base.common.e.a listener = new com.mintegral.msdk.base.common.e.a()
	{
		@Override
		public final void a()
		{
			try
			{
				if (packageList != null && packageList.size() != 0)
				{
					TextUtils.isEmpty(lastRequestId);

					JSONArray jsonArray = new JSONArray();
					int length = packageList.size();
					// When cleverType is "2", the first package becomes sourcePackage. This must
					// happen before addRequestParams below, which reads it for pkg_source.
					if (cleverType.equals("2"))
					{
						sourcePackage = packageList.get(0);
					}
					// For packages "x.a" and "x.b" this gives two objects: one with "p" set to
					// "x.a", one with "p" set to "x.b", and "v" empty in both.
					for (int i = 0; i < length; i++)
					{
						JSONObject json = new JSONObject();
						json.put("p", packageList.get(i));
						json.put("v", "");
						jsonArray.put(json);
					}
					String sendData = com.mintegral.msdk.base.utils.b.b(jsonArray.toString());
					if (params != null && context != null)
					{
						params.a("clever", sendData);
						addRequestParams(params);
					}
				}
			}
			catch (Throwable e)
			{
				if (MIntegralConstans.DEBUG)
				{
					e.printStackTrace();
				}
			}
			// Runs even when the list was empty or the block above threw, so url is still built
			// from whatever params holds at this point.
			try
			{
				com.mintegral.msdk.base.common.net.a.d.c(params);
			}
			catch (Exception e)
			{
				i.a(logTag, e.getMessage());
			}
			String p = "";
			if (params != null)
			{
				p = Codec.encode(params.b());
			}
			// An empty encoding leaves url at its earlier value.
			if (!TextUtils.isEmpty(p))
				url = Config.BASE_URL + "?p=" + p;
		}

		@Override
		public final void b()
		{

		}
	};

	/**
	 * A null list is ignored and nothing is queued. An empty list still queues the listener, which
	 * then skips the package and request fields.
	 */
	public final void loadCampaigns(List<String> packageList)
	{
		if (packageList == null)
		{
			return;
		}
		this.packageList = packageList;
		this.lastRequestId = null;
		if (listener != null)
		{
			TaskExecutor.getInstance(context).getTaskManager().a(listener, new com.mintegral.msdk.base.common.e.a.b()
			{
				@Override
				public final void a(int priority)
				{
					if (priority == com.mintegral.msdk.base.common.e.a.a_2.e)
					{
						if (context != null && handler != null)
							handler.sendEmptyMessage(cleverMessage);
					}
				}
			});
		}
	}

	@Override
	protected final void addRequestParams(l requestParams)
	{
		super.addRequestParams(requestParams);
		requestParams.a("clever_type", cleverType);
		requestParams.a("ad_num", "1");
		requestParams.a("tnum", "0");
		requestParams.a("only_impression", "1");
		requestParams.a("ping_mode", "1");
		requestParams.a("offset", "0");

		i.a(logTag, "cleverTypeUpValue:" + cleverUpValue);
		requestParams.a("clever_update", "" + cleverUpValue);

		if (cleverType.equals("2"))
		{
			requestParams.a("pkg_source", com.mintegral.msdk.base.utils.d.a(sourcePackage, context));
		}
	}
}
