package org.apache.http.s;

/**
 * 广告平台回调
 */
public interface IRwc {
}
