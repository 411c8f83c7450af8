/*
 * Contract for an address screen: the presenter loads the list or acts on one address by its
 * String id, and the view receives each outcome as a model object.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.Address;
import nom.amixuse.huiying.model.BaseEntity;

public interface AddressMvp {
    interface addressView {
        void setAddressListData(Address address);

        void setDefaultAddressResult(BaseEntity entity);

        void deleteAddressResult(BaseEntity entity);
    }

    interface addressPresenter {
        void getAddressListData();

        void setDefaultAddress(String addressId);

        void deleteAddress(String addressId);
    }


}
