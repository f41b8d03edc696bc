/*
 * Axis client locator for the single XiPayWSSoap port. It keeps a changeable endpoint address and
 * WSDD port name, and builds a new XiPayWSSoapStub from them on every request. getXiPayWSSoap()
 * parses the stored address into a URL and passes it to the URL overload. The generic getPort
 * variants lead to the same stub construction. A new address or port name set through the setters
 * applies only to stubs created after the change, because existing stubs are never updated.
 */
package Rennetix.XiPaySoap30;

public class XiPayWSLocator extends org.apache.axis.client.Service implements XiPayWS {

    // Constructors
    public XiPayWSLocator() {
    }
    public XiPayWSLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }
    public XiPayWSLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Default endpoint address of the XiPayWSSoap port.
    private java.lang.String XiPayWSSoap_address = "https://prd02.gateway.example/xipay/XiPay30WS.asmx";

    public java.lang.String getXiPayWSSoapAddress() {
        return XiPayWSSoap_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String XiPayWSSoapWSDDServiceName = "XiPayWSSoap";

    public java.lang.String getXiPayWSSoapWSDDServiceName() {
        return XiPayWSSoapWSDDServiceName;
    }

    public void setXiPayWSSoapWSDDServiceName(java.lang.String name) {
        XiPayWSSoapWSDDServiceName = name;
    }

    public XiPayWSSoap getXiPayWSSoap() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // A malformed stored address comes back as a ServiceException that wraps the
            // MalformedURLException.
            endpoint = new java.net.URL(XiPayWSSoap_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getXiPayWSSoap(endpoint);
    }

    public XiPayWSSoap getXiPayWSSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            XiPayWSSoapStub _stub = new XiPayWSSoapStub(portAddress, this);
            // The port name is read from the WSDD service name field, so
            // setXiPayWSSoapWSDDServiceName affects every stub built afterwards.
            _stub.setPortName(getXiPayWSSoapWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault while building the stub gives null instead of an exception, so callers
            // must check the result; XiPayWSSoapProxy does.
            return null;
        }
    }

    public void setXiPayWSSoapEndpointAddress(java.lang.String address) {
        XiPayWSSoap_address = address;
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Matches XiPayWSSoap itself or any subtype of it, such as XiPayWSSoapStub.class; a
            // null interface makes isAssignableFrom throw, and the catch below wraps that.
            if (XiPayWSSoap.class.isAssignableFrom(serviceEndpointInterface)) {
                XiPayWSSoapStub _stub = new XiPayWSSoapStub(new java.net.URL(XiPayWSSoap_address), this);
                _stub.setPortName(getXiPayWSSoapWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Every failure inside the try, a malformed address included, is rethrown as
            // ServiceException, whereas getXiPayWSSoap(URL) returns null on an AxisFault.
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached when the interface is neither XiPayWSSoap nor a subtype of it.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Without a port name, the stub is chosen by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so any namespace is accepted; this port is built from
        // the stored address.
        if ("XiPayWSSoap".equals(inputPortName)) {
            return getXiPayWSSoap();
        }
        else  {
            // Any other port name still gets the stub matched by interface, renamed to the
            // requested QName; a non-matching interface throws before the cast.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://Rennetix/XiPaySoap30", "XiPayWS");
    }

    private java.util.HashSet ports = null;

    /**
     * The set is created on the first call and then reused; it holds the one XiPayWSSoap QName in
     * the service namespace.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://Rennetix/XiPaySoap30", "XiPayWSSoap"));
        }
        return ports.iterator();
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {

// Only the exact local name XiPayWSSoap is accepted; any other name, null included, throws.
if ("XiPayWSSoap".equals(portName)) {
            setXiPayWSSoapEndpointAddress(address);
        }
        else
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the local part is passed on; a null QName throws NullPointerException here.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
