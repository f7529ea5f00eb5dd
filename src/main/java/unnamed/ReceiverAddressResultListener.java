package unnamed;

import android.content.Intent;

import cn.zhui.client3298892.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressResultListener implements ActivityResultListener
{
	private WeShopReceiverAddressAddView view;
	
		public ReceiverAddressResultListener(WeShopReceiverAddressAddView view)
	{
			this.view = view;
	}
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 60234
				&&  resultCode == 10000)
		{
			//接收选择的当前城市
			WeShopReceiverAddressAddView.setSelectedCities(view, data.getParcelableArrayListExtra("preCity"));
			// Entries map by position: index 0 is the province, 1 the city and 2 the district. A
			// list of two sets the province and city and leaves the district text and id as they
			// were; a null or empty list changes no field.
			if (WeShopReceiverAddressAddView.getSelectedCities(view) != null && WeShopReceiverAddressAddView.getSelectedCities(view).size() > 0)
			{
				WeShopReceiverAddressAddView.getProvinceText(view).setText(((CityItem) WeShopReceiverAddressAddView.getSelectedCities(view).get(0)).name);
				WeShopReceiverAddressAddView.getReceiver(view).provinceId = ((CityItem) WeShopReceiverAddressAddView.getSelectedCities(view).get(0)).id;
				if (WeShopReceiverAddressAddView.getSelectedCities(view).size() > 1)
				{
					WeShopReceiverAddressAddView.getCityText(view).setText(((CityItem) WeShopReceiverAddressAddView.getSelectedCities(view).get(1)).name);
					WeShopReceiverAddressAddView.getReceiver(view).cityId = ((CityItem) WeShopReceiverAddressAddView.getSelectedCities(view).get(1)).id;
					if (WeShopReceiverAddressAddView.getSelectedCities(view).size() > 2)
					{
						WeShopReceiverAddressAddView.getDistrictText(view).setText(((CityItem) WeShopReceiverAddressAddView.getSelectedCities(view).get(2)).name);
						WeShopReceiverAddressAddView.getReceiver(view).districtId = ((CityItem) WeShopReceiverAddressAddView.getSelectedCities(view).get(2)).id;
					}
				}
			}
		}
	}
}
