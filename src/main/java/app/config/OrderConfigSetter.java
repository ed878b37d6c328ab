/*
 * Observer that copies each OrderConfig it receives into GlobalConfig.orderConfig; a value of any
 * other type fails the cast.
 */
package app.config;

import com.prinolor.pdl.beans.response.OrderConfig;

import androidx.lifecycle.Observer;

public final class OrderConfigSetter<T> implements Observer {

    public static final OrderConfigSetter INSTANCE = new OrderConfigSetter();

    @Override
    public void onChanged(Object value) {
        OrderConfig config = (OrderConfig) value;
        GlobalConfig.orderConfig = config;
    }
}
