package app.config;

import com.prinolor.pdl.beans.response.OrderConfig;

import r.p.s_2;

public final class OrderConfigSetter<T> implements s_2 {

    public static final OrderConfigSetter INSTANCE = new OrderConfigSetter();

    @Override
    public void a(Object value) {
        OrderConfig config = (OrderConfig) value;
        GlobalConfig.orderConfig = config;
    }
}
