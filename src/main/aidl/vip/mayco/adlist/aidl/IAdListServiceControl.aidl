package vip.mayco.adlist.aidl;

import vip.mayco.adlist.aidl.IAdListServiceCallback;

interface IAdListServiceControl {
	void registerCallback(IAdListServiceCallback callback);
	int getTotalPoints();
	void pay(String pkgName, String goodsName, int price, int point);
}
