/*
 * Chains decorators for request URLs and bodies. Each call is forwarded to the next decorator, and
 * the last in the chain, or one built without a successor, returns its input unchanged. A subclass
 * can override either method and call super to pass the result on down the chain.
 */
package com.alipay.android.app.ui.packaging.decorator;

import com.alipay.android.app.model.RequestConfig;

public class BaseDecorator
{
    protected BaseDecorator next;


    public BaseDecorator()
    {

    }


    public BaseDecorator(BaseDecorator decorator)
    {
        this.next = decorator;
    }


    public String decorateUrl(String url, RequestConfig config)
    {
        if (this.next != null)
        {
            return this.next.decorateUrl(url, config);
        }
        else
        {
            return url;
        }
    }


    public String decorateBody(String body, RequestConfig config)
    {
        if (this.next != null)
        {
            return this.next.decorateBody(body, config);
        }
        else
        {
            return body;
        }
    }

}
