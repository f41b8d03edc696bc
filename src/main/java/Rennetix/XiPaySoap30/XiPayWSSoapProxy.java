/*
 * Lazy wrapper around the locator's stub that keeps its own endpoint field in step with the stub's
 * endpoint property. Initialisation pushes a caller-given endpoint into the stub or, if there is
 * none, reads back the stub's default address. getXiPayWSSoap and soapOp re-run initialisation
 * while the stub is still null.
 */
package Rennetix.XiPaySoap30;

public class XiPayWSSoapProxy implements XiPayWSSoap {
  private String _endpoint = null;
  private XiPayWSSoap xiPayWSSoap = null;

  public XiPayWSSoapProxy() {
    _initXiPayWSSoapProxy();
  }

  public XiPayWSSoapProxy(String endpoint) {
    _endpoint = endpoint;
    _initXiPayWSSoapProxy();
  }

  private void _initXiPayWSSoapProxy() {
    try {
      // A ServiceException from the locator is swallowed and leaves the stub null, so the next
      // getXiPayWSSoap or soapOp call tries again.
      xiPayWSSoap = (new XiPayWSLocator()).getXiPayWSSoap();
      if (xiPayWSSoap != null) {
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)xiPayWSSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)xiPayWSSoap)._getProperty("javax.xml.rpc.service.endpoint.address");
      }

    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }

  public String getEndpoint() {
    return _endpoint;
  }

  public void setEndpoint(String endpoint) {
    // The endpoint is stored even while there is no stub, so a later lazy initialisation applies
    // it.
    _endpoint = endpoint;
    if (xiPayWSSoap != null)
      ((javax.xml.rpc.Stub)xiPayWSSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);

  }

  public XiPayWSSoap getXiPayWSSoap() {
    if (xiPayWSSoap == null)
      _initXiPayWSSoapProxy();
    return xiPayWSSoap;
  }

  public Rennetix.XiPaySoap30.message.IPackets soapOp(Rennetix.XiPaySoap30.message.IPackets pPacketsIn) throws java.rmi.RemoteException{
    if (xiPayWSSoap == null)
      _initXiPayWSSoapProxy();
    return xiPayWSSoap.soapOp(pPacketsIn);
  }


}
