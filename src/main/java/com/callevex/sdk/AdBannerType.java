/*
 * Banner positions known to MySDK.getBannerParams, which sets rules for CENTER_BOTTOM.
 */
package com.callevex.sdk;

/**
 * 横幅广告的位置
 */
public enum AdBannerType {
	CENTER_BOTTOM
}
