/*
 * Holds the fields of one tracking event and exposes them through the EventParams getters. An
 * event comes either from the public no-argument constructor, which leaves every field at its Java
 * default, or from the nested Builder, whose build method passes itself to the private constructor
 * that copies each builder field across. The event has no setters, so its fields are fixed once
 * the constructor has run.
 */
package com.bytedance.bdtracker;

/**
 * Every getter is a plain field read with no checks, so a null or empty value set on the builder
 * comes back unchanged.
 */
public class TrackEvent
		implements EventParams
{
	private String name;
	private String key;
	private String type;
	private String title;
	private String description;
	private String imageUrl;
	private String iconUrl;
	private String url;
	private String packageName;
	private String platform;
	private String signature;
	private String locale;
	private String region;
	private String version;
	private String device;
	private String channel;
	private String extraInfo;
	private String source;
	private String sdk;
	private String campaignId;
	private String token;
	/**
	 * Marked transient, so Java serialization, and serializers that honor the modifier, skip this
	 * field; if an event is serialized and restored that way, getData returns null.
	 */
	private transient Object data;

	/**
	 * For builder-made events the flags start as enabled, visible and tracked true and blocked
	 * false. An event from the no-argument constructor has all four false and priority 0.
	 */
	private int priority;
	private boolean enabled;
	private boolean visible;
	private boolean tracked;
	private boolean blocked;

	/**
	 * Leaves every string and data null and every flag false, unlike the builder defaults, so an
	 * event made here reports isEnabled, isVisible and isTracked as false.
	 */
	public TrackEvent()
	{
		super();
	}

	/**
	 * Strings and data are copied by reference, so the event and the builder share the same data
	 * object. The builder has no setters for type, data or extraInfo, so those three are always
	 * null in builder-made events.
	 */
	private TrackEvent(Builder builder)
	{
		super();
		name = builder.name;
		key = builder.key;
		url = builder.url;
		title = builder.title;
		description = builder.description;
		imageUrl = builder.imageUrl;
		iconUrl = builder.iconUrl;
		packageName = builder.packageName;
		version = builder.version;
		channel = builder.channel;
		source = builder.source;
		type = builder.type;
		campaignId = builder.campaignId;
		token = builder.token;
		signature = builder.signature;
		region = builder.region;
		locale = builder.locale;
		platform = builder.platform;
		device = builder.device;
		sdk = builder.sdk;
		data = builder.data;
		priority = builder.priority;
		enabled = builder.enabled;
		visible = builder.visible;
		tracked = builder.tracked;
		blocked = builder.blocked;
		extraInfo = builder.extraInfo;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getKey()
	{
		return key;
	}

	@Override
	public String getUrl()
	{
		return url;
	}

	@Override
	public String getTitle()
	{
		return title;
	}

	@Override
	public String getDescription()
	{
		return description;
	}

	@Override
	public String getImageUrl()
	{
		return imageUrl;
	}

	@Override
	public String getIconUrl()
	{
		return iconUrl;
	}

	@Override
	public String getPackageName()
	{
		return packageName;
	}

	@Override
	public String getVersion()
	{
		return version;
	}

	@Override
	public String getChannel()
	{
		return channel;
	}

	@Override
	public String getSource()
	{
		return source;
	}

	@Override
	public String getType()
	{
		return type;
	}

	@Override
	public String getCampaignId()
	{
		return campaignId;
	}

	@Override
	public String getToken()
	{
		return token;
	}

	@Override
	public String getSignature()
	{
		return signature;
	}

	@Override
	public String getRegion()
	{
		return region;
	}

	@Override
	public String getLocale()
	{
		return locale;
	}

	@Override
	public String getPlatform()
	{
		return platform;
	}

	@Override
	public String getDevice()
	{
		return device;
	}

	@Override
	public String getSdk()
	{
		return sdk;
	}

	/**
	 * Returns the reference stored at build time, not a copy, so changes a caller makes to it are
	 * seen by every holder of this event and by the builder.
	 */
	@Override
	public Object getData()
	{
		return data;
	}

	@Override
	public int getPriority()
	{
		return priority;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public boolean isVisible()
	{
		return visible;
	}

	@Override
	public boolean isTracked()
	{
		return tracked;
	}

	@Override
	public boolean isBlocked()
	{
		return blocked;
	}

	@Override
	public String getExtraInfo()
	{
		return extraInfo;
	}

	/**
	 * Collects values through chained setters that each return this builder; build then creates an
	 * event from the builder's current state. One builder can build several events, and setter
	 * calls after a build do not change events already made.
	 */
	public static final class Builder
	{
		private String name;
		private String key;
		private String url;
		private String title;
		private String description;
		private String imageUrl;
		private String iconUrl;
		private String packageName;
		private String version;
		private String channel;
		private String source;
		private String type;
		private String campaignId;
		private String token;
		private String signature;
		private String region;
		private String locale;
		private String platform;
		private String device;
		private String sdk;
		private Object data;
		private String extraInfo;
		private int priority;
		private boolean enabled = true;
		private boolean visible = true;
		private boolean tracked = true;
		private boolean blocked = false;

		public Builder setName(String name)
		{
			this.name = name;
			return this;
		}

		public Builder setKey(String of)
		{
			key = of;
			return this;
		}

		public Builder setTitle(String title)
		{
			this.title = title;
			return this;
		}

		public Builder setDescription(String description)
		{
			this.description = description;
			return this;
		}

		public Builder setImageUrl(String imageUrl)
		{
			this.imageUrl = imageUrl;
			return this;
		}

		public Builder setIconUrl(String iconUrl)
		{
			this.iconUrl = iconUrl;
			return this;
		}

		public Builder setPackageName(String packageName)
		{
			this.packageName = packageName;
			return this;
		}

		public Builder setVersion(String version)
		{
			this.version = version;
			return this;
		}

		public Builder setChannel(String channel)
		{
			this.channel = channel;
			return this;
		}

		public Builder setSource(String source)
		{
			this.source = source;
			return this;
		}

		public Builder setCampaignId(String campaignId)
		{
			this.campaignId = campaignId;
			return this;
		}

		public Builder setToken(String token)
		{
			this.token = token;
			return this;
		}

		public Builder setSignature(String signature)
		{
			this.signature = signature;
			return this;
		}

		public Builder setRegion(String region)
		{
			this.region = region;
			return this;
		}

		public Builder setLocale(String locale)
		{
			this.locale = locale;
			return this;
		}

		public Builder setPlatform(String platform)
		{
			this.platform = platform;
			return this;
		}

		public Builder setDevice(String device)
		{
			this.device = device;
			return this;
		}

		public Builder setSdk(String sdk)
		{
			this.sdk = sdk;
			return this;
		}

		/**
		 * Defaults to 0 when never set; any int, including a negative one, is kept as given.
		 */
		public Builder setPriority(int priority)
		{
			this.priority = priority;
			return this;
		}

		public Builder setEnabled(boolean enabled)
		{
			this.enabled = enabled;
			return this;
		}

		public Builder setVisible(boolean visible)
		{
			this.visible = visible;
			return this;
		}

		public Builder setTracked(boolean tracked)
		{
			this.tracked = tracked;
			return this;
		}

		public Builder setBlocked(boolean blocked)
		{
			this.blocked = blocked;
			return this;
		}

		public TrackEvent build()
		{
			return new TrackEvent(this);
		}
	}
}
