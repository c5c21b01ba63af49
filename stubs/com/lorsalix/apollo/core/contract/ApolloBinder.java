// Stand-in for Apollo's ApolloBinder (com.lorsalix.apollo.core.contract): the subscriptions of one bound object.
package com.lorsalix.apollo.core.contract;

public interface ApolloBinder {
    boolean isUnbind();

    void unbind();
}
