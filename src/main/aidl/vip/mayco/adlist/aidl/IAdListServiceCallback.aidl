package vip.mayco.adlist.aidl;

interface IAdListServiceCallback {
	void onRefreshTotalPoints(int totalpoint);
	void onDeductPointSuccess(int depoint, int totalpoint);
	void onDeductPointFialed(int depoint, int totalpoint);
	void onAdditionPointSuccess(int addpoint, int totalpoint);
	void onAdditionPointFialed(int addpoint, int totalpoint);
}
