/**
 * LineItem.java
 *
 * One line (material, quantity, amounts) of a XiPay transaction,
 * as a bean in the form of Axis 1.4's WSDL2Java output.
 */

package Rennetix.XiPaySoap30.message;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.description.TypeDesc;

/**
 * Every field is a String except infoItems, so quantities and amounts such as "12.50" are carried
 * as text, and no number parsing or rounding happens in this bean; a field stays null until its
 * setter is called.
 */
public class LineItem implements java.io.Serializable {
    private java.lang.String UPC;
    private java.lang.String materialNumber;
    private java.lang.String description;
    private java.lang.String salesDocItemNumber;
    private java.lang.String actualInvoicedQuantity;
    private java.lang.String salesUnit;
    private java.lang.String taxAmount;
    private java.lang.String netValue;
    /**
     * The setter keeps the array it is given and the getter returns that same array, so a caller
     * who changes the array afterwards also changes this bean.
     */
    private InfoItem[] infoItems;

    public LineItem() {
    }

    public java.lang.String getUPC() {
        return UPC;
    }

    public void setUPC(java.lang.String UPC) {
        this.UPC = UPC;
    }

    public java.lang.String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(java.lang.String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public java.lang.String getDescription() {
        return description;
    }

    public void setDescription(java.lang.String description) {
        this.description = description;
    }

    public java.lang.String getSalesDocItemNumber() {
        return salesDocItemNumber;
    }

    public void setSalesDocItemNumber(java.lang.String salesDocItemNumber) {
        this.salesDocItemNumber = salesDocItemNumber;
    }

    public java.lang.String getActualInvoicedQuantity() {
        return actualInvoicedQuantity;
    }

    public void setActualInvoicedQuantity(java.lang.String actualInvoicedQuantity) {
        this.actualInvoicedQuantity = actualInvoicedQuantity;
    }

    public java.lang.String getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(java.lang.String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public java.lang.String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(java.lang.String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public java.lang.String getNetValue() {
        return netValue;
    }

    public void setNetValue(java.lang.String netValue) {
        this.netValue = netValue;
    }

    public InfoItem[] getInfoItems() {
        return infoItems;
    }

    public void setInfoItems(InfoItem[] infoItems) {
        this.infoItems = infoItems;
    }

    // Type metadata: the XiPay element name of each field
    private static TypeDesc typeDesc = new TypeDesc(LineItem.class, true);

    static {
        // The XML type is LineItem in the IPackets.NS namespace, the same namespace that InfoItem
        // uses for its own type.
        typeDesc.setXmlType(new QName(IPackets.NS, "LineItem"));
        // Each of these eight names is added as an xsd:string element with a null last argument,
        // and each is its field's name with the first letter raised (UPC stays as it is). A new
        // String field needs its element name in this array as well.
        for (java.lang.String name : new java.lang.String[] {
            "UPC", "MaterialNumber", "Description", "SalesDocItemNumber", "ActualInvoicedQuantity",
            "SalesUnit", "TaxAmount", "NetValue"}) {
            IPackets.addElement(typeDesc, name, Constants.XSD_STRING, null);
        }
        // InfoItems is the one element whose type is InfoItem's XML type rather than xsd:string.
        // It is also the only element given a non-null last argument, "InfoItem".
        IPackets.addElement(typeDesc, "InfoItems", new QName(IPackets.NS, "InfoItem"), "InfoItem");
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        // The same TypeDesc, built once when the class loads, is returned on every call.
        return typeDesc;
    }

}
