/**
 * XiPayWSSoapStub.java
 *
 * The Axis 1.4 client stub of the XiPayWSSoap port: one SOAP 1.1 operation, SoapOp,
 * document/literal wrapped, that sends an IPackets and gets XiPay's IPackets back.
 */

package Rennetix.XiPaySoap30;

import Rennetix.XiPaySoap30.message.IPackets;
import Rennetix.XiPaySoap30.message.ITransactionHeader;
import Rennetix.XiPaySoap30.message.InfoItem;
import Rennetix.XiPaySoap30.message.LineItem;

import javax.xml.namespace.QName;

import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Sends one IPackets to a XiPay endpoint through Apache Axis and returns the IPackets in the
 * reply. A static block describes the single operation once per class load, and the constructor
 * only stores the service and endpoint. Each soapOp call builds a fresh Call from the settings
 * cached on the base Stub. On the stub's first call it registers the four message beans under
 * their XML types. It then sets the SOAP 1.1 literal options and invokes.
 */
public class XiPayWSSoapStub extends org.apache.axis.client.Stub implements XiPayWSSoap {
    // The message beans, each mapped to the XML type that its TypeDesc names
    private static final java.lang.Class[] beanClasses = {
        IPackets.class, ITransactionHeader.class, LineItem.class, InfoItem.class};

    /**
     * Index 0 holds the SoapOp description that soapOp hands to every Call; the static block fills
     * it before any stub exists.
     */
    static OperationDesc [] _operations;

    static {
        _operations = new OperationDesc[1];
        _initOperationDesc1();
    }

    /**
     * The input element pPacketsIn may be omitted, the reply is read from the SoapOpResult
     * element, and wrapped style nests the parameter inside a SoapOp element.
     */
    private static void _initOperationDesc1(){
        OperationDesc oper;
        ParameterDesc param;
        oper = new OperationDesc();
        oper.setName("SoapOp");
        param = new ParameterDesc(new QName(IPackets.NS, "pPacketsIn"), ParameterDesc.IN, new QName(IPackets.NS, "IPackets"), IPackets.class, false, false);
        param.setOmittable(true);
        oper.addParameter(param);
        oper.setReturnType(new QName(IPackets.NS, "IPackets"));
        oper.setReturnClass(IPackets.class);
        oper.setReturnQName(new QName(IPackets.NS, "SoapOpResult"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        _operations[0] = oper;
    }

    /**
     * No connection is made here: a null service is replaced by a new Axis Service, and the
     * endpoint is only cached for createCall and for the null check in soapOp.
     */
    public XiPayWSSoapStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
        super.cachedEndpoint = endpointURL;
    }

    /**
     * Each cached Stub setting is copied onto the new Call only when it was set, so unset ones
     * keep the Call's own defaults.
     */
    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered
            // when the first call is made.
            synchronized (this) {
                // The lock makes the check and the registration one step, so two threads making
                // the first call on one stub do not both register the beans.
                if (firstCall()) {
                    // must set encoding style before registering serializers
                    _call.setEncodingStyle(null);
                    // Each bean is mapped to the XML type in its own TypeDesc, for example
                    // IPackets to IPackets in IPackets.NS, so renaming a type there changes the
                    // mapping here.
                    for (java.lang.Class cls : beanClasses) {
                        QName qName = TypeDesc.getTypeDescForClass(cls).getXmlType();
                        _call.registerTypeMapping(cls, qName,
                            new BeanSerializerFactory(cls, qName), new BeanDeserializerFactory(cls, qName), false);
                    }
                }
            }
            return _call;
        }
        catch (java.lang.Throwable _t) {
            // Any error while building the Call, including one during registration, is wrapped
            // with its cause in an AxisFault, which is a RemoteException.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    public IPackets soapOp(IPackets pPacketsIn) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[0]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("http://Rennetix/XiPaySoap30/message/SoapOp");
        _call.setEncodingStyle(null);
        // No xsi:type attributes and no multi-ref href elements are written, so each object goes
        // out inline as plain literal XML.
        _call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
        _call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new QName(IPackets.NS, "SoapOp"));

        setRequestHeaders(_call);
        setAttachments(_call);
        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {pPacketsIn});

        // Axis can hand back a RemoteException as the result instead of throwing it; it is
        // rethrown here.
        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        extractAttachments(_call);
        // When the result is not an IPackets the cast fails, and JavaUtils.convert tries to turn
        // it into one.
        try {
            return (IPackets) _resp;
        } catch (java.lang.Exception _exception) {
            return (IPackets) org.apache.axis.utils.JavaUtils.convert(_resp, IPackets.class);
        }
    }

}
