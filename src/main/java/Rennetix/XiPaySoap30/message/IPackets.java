/**
 * IPackets.java
 *
 * The envelope of the SoapOp call, both ways: the count of packets, XiPay's
 * result flag and the transactions themselves, as a bean in the form of
 * Axis 1.4's WSDL2Java output.
 */

package Rennetix.XiPaySoap30.message;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

public class IPackets implements java.io.Serializable {
    // Namespace of every XiPay 3.0 message element
    public static final java.lang.String NS = "http://Rennetix/XiPaySoap30/message/";

    /**
     * count and xipayvbresult are primitives and can never be null. They are always written, as 0
     * and false when unset.
     */
    private int count;
    private boolean xipayvbresult;
    private ITransactionHeader[] packets;

    public IPackets() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isXipayvbresult() {
        return xipayvbresult;
    }

    public void setXipayvbresult(boolean xipayvbresult) {
        this.xipayvbresult = xipayvbresult;
    }

    public ITransactionHeader[] getPackets() {
        return packets;
    }

    public void setPackets(ITransactionHeader[] packets) {
        this.packets = packets;
    }

    // Type metadata: the XiPay element name of each field
    private static TypeDesc typeDesc = new TypeDesc(IPackets.class, true);

    static {
        typeDesc.setXmlType(new QName(NS, "IPackets"));
        addElement(typeDesc, "count", Constants.XSD_INT, null);
        addElement(typeDesc, "xipayvbresult", Constants.XSD_BOOLEAN, null);
        // packets is a wrapper element holding one ITransactionHeader element per array entry.
        addElement(typeDesc, "packets", new QName(NS, "ITransactionHeader"), "ITransactionHeader");
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Adds the element that carries one bean property: named in the XiPay namespace,
     * left out while null; an array is a wrapper of items named itemName.
     */
    static void addElement(TypeDesc typeDesc, java.lang.String name, QName xmlType, java.lang.String itemName) {
        ElementDesc elemField = new ElementDesc();
        // The bean field name comes from the element name by Introspector's rule. "Amount" gives
        // "amount", but a name starting with two capitals stays as it is, so "AVSAddress" gives
        // "AVSAddress". Each name passed in must give an existing field.
        elemField.setFieldName(java.beans.Introspector.decapitalize(name));
        elemField.setXmlName(new QName(NS, name));
        elemField.setXmlType(xmlType);
        // minOccurs 0 with nillable false means a null property is left out rather than sent as
        // nil.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        if (itemName != null) {
            elemField.setItemQName(new QName(NS, itemName));
        }
        typeDesc.addFieldDesc(elemField);
    }

}
