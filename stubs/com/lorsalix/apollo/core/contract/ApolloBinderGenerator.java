// Stand-in for Apollo's ApolloBinderGenerator (com.lorsalix.apollo.core.contract), implemented by the
// checked-in generated com.lorsalix.apollo.generate.ApolloBinderGeneratorImpl.
package com.lorsalix.apollo.core.contract;

import com.lorsalix.apollo.core.entity.Event;

public interface ApolloBinderGenerator {
    ApolloBinder generate(Object bindObject);

    void broadcastEvent(Event event);
}
