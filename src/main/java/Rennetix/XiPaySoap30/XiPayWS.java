/*
 * JAX-RPC service contract for one SOAP port, giving its default address and stubs bound to that
 * address or to a caller's URL.
 */
package Rennetix.XiPaySoap30;

public interface XiPayWS extends javax.xml.rpc.Service {

    public java.lang.String getXiPayWSSoapAddress();

    public XiPayWSSoap getXiPayWSSoap() throws javax.xml.rpc.ServiceException;

    public XiPayWSSoap getXiPayWSSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
