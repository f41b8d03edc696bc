/**
 * InfoItem.java
 *
 * One Key/Value pair that XiPay carries beside a transaction or a line item,
 * as a bean in the form of Axis 1.4's WSDL2Java output.
 */

package Rennetix.XiPaySoap30.message;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.description.TypeDesc;

/**
 * Axis reads and writes this bean through typeDesc below, so the element names are "Key" and
 * "Value" while the bean properties are "key" and "value".
 */
public class InfoItem implements java.io.Serializable {
    private java.lang.String key;
    private java.lang.String value;

    /**
     * Axis needs a no-argument constructor to build the bean before filling it from XML.
     */
    public InfoItem() {
    }

    public InfoItem(java.lang.String key, java.lang.String value) {
        this.key = key;
        this.value = value;
    }

    public java.lang.String getKey() {
        return key;
    }

    public void setKey(java.lang.String key) {
        this.key = key;
    }

    public java.lang.String getValue() {
        return value;
    }

    public void setValue(java.lang.String value) {
        this.value = value;
    }

    // Type metadata: the XiPay element name of each field
    private static TypeDesc typeDesc = new TypeDesc(InfoItem.class, true);

    static {
        typeDesc.setXmlType(new QName(IPackets.NS, "InfoItem"));
        // Both elements are xsd:string; the last argument is given only for array fields such as
        // LineItem's InfoItems.
        IPackets.addElement(typeDesc, "Key", Constants.XSD_STRING, null);
        IPackets.addElement(typeDesc, "Value", Constants.XSD_STRING, null);
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
