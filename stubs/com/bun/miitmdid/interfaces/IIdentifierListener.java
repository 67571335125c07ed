// Stand-in for the MSA OAID SDK's result listener (vendor SDK, not on Maven Central).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupported, IdSupplier supplier);
}
