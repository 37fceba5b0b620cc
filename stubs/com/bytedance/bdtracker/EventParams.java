/*
 * Stand-in for the tracking SDK's event interface (com.bytedance.bdtracker, not served): the
 * fields of an event that TrackEvent carries.
 */
package com.bytedance.bdtracker;

public interface EventParams {
    String getName();
    String getKey();
    String getUrl();
    String getTitle();
    String getDescription();
    String getImageUrl();
    String getIconUrl();
    String getPackageName();
    String getVersion();
    String getChannel();
    String getSource();
    String getType();
    String getCampaignId();
    String getToken();
    String getSignature();
    String getRegion();
    String getLocale();
    String getPlatform();
    String getDevice();
    String getSdk();
    Object getData();
    int getPriority();
    boolean isEnabled();
    boolean isVisible();
    boolean isTracked();
    boolean isBlocked();
    String getExtraInfo();
}
