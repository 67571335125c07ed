// Stand-in for the MSA OAID SDK's id supplier (vendor SDK, not on Maven Central).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
