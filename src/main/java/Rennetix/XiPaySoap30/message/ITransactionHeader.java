/**
 * ITransactionHeader.java
 *
 * One XiPay transaction, the packet that the SoapOp call carries both ways,
 * as a bean in the form of Axis 1.4's WSDL2Java output.
 */

package Rennetix.XiPaySoap30.message;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.description.TypeDesc;

/**
 * Holds one transaction as plain bean properties and tells Axis how to turn them into XML and
 * back. The private fields are reached only through get/set pairs, which store and return
 * references with no checks or copies. A static TypeDesc, built once when the class loads,
 * registers one optional element per field in IPackets.NS, typed xsd:string, xsd:int or
 * xsd:dateTime, plus wrapper elements for the info and line item arrays. The stub reads this
 * class's XML type from that TypeDesc to register it for serialization. Axis pairs each element
 * with the field whose name is the decapitalized element name, so field names and the static lists
 * must agree.
 */
public class ITransactionHeader implements java.io.Serializable {
    /**
     * Keeps its capitals because Introspector.decapitalize leaves a name alone when its first two
     * letters are capitals: the element AVSAddress maps to the field AVSAddress, and getAVSAddress
     * gives the property AVSAddress.
     */
    private java.lang.String AVSAddress;
    private java.lang.String AVSCode;
    private java.lang.String AVSZipCode;
    /**
     * By contrast the element AccountingDocNumber decapitalizes to accountingDocNumber, so this
     * field name has to stay in step with the list in the static block.
     */
    private java.lang.String accountingDocNumber;
    private java.lang.String actionCode;
    private java.lang.String additionalInfo;
    /**
     * Held as text, not a number: a value such as 25.00 is stored and sent exactly as given, with
     * no parsing or rounding here.
     */
    private java.lang.String amount;
    private java.lang.String authorizationCode;
    /**
     * Calendar fields like this one are written as xsd:dateTime, and a null one is left out of the
     * message because its element has minOccurs 0.
     */
    private java.util.Calendar authorizationDate;
    private java.lang.String authorizationReferenceCode;
    /**
     * A String, not a Calendar, so the time is kept apart from authorizationDate and sent as plain
     * text.
     */
    private java.lang.String authorizationTime;
    private java.lang.String authorizedThroughCartridge;
    private java.lang.String bankBatchID;
    private java.lang.String bankSubBatchID;
    private java.lang.String bankTransactionID;
    private java.lang.String batchID;
    private java.util.Calendar billingDate;
    private java.lang.String billingPlanItem;
    private java.util.Calendar captureDate;
    private java.lang.String captureReferenceCode;
    private java.lang.String cardCVV2;
    private java.lang.String cardDataSource;
    /**
     * Unlike the Calendar fields, the expiration date is plain text, so its format is whatever the
     * caller sets.
     */
    private java.lang.String cardExpirationDate;
    private java.lang.String cardFollowOnNumber;
    private java.lang.String cardHolderAddress1;
    private java.lang.String cardHolderAddress2;
    private java.lang.String cardHolderCity;
    private java.lang.String cardHolderCountry;
    private java.lang.String cardHolderDistrict;
    private java.lang.String cardHolderName1;
    private java.lang.String cardHolderName2;
    private java.lang.String cardHolderName;
    private java.lang.String cardHolderState;
    private java.lang.String cardHolderZip;
    private java.lang.String cardNumber;
    /**
     * Primitive, so it starts at 0 and can never be null; unlike the String and Calendar fields it
     * is always written, and an unset value cannot be told from an explicit 0.
     */
    private int cardPresent;
    private java.lang.String cardType;
    private java.lang.String cardValidFrom;
    /**
     * Like amount, held and sent as text.
     */
    private java.lang.String chargeAmount;
    private java.lang.String client;
    private java.lang.String companyCode;
    private java.util.Calendar creationDate;
    private java.lang.String currencyKey;
    private java.lang.String custTXN;
    private java.lang.String customerNumber;
    private java.lang.String fiscalYear;
    /**
     * Another name that decapitalize leaves whole, as its first two letters are capitals; it
     * matches the GLAccount element only while it keeps that spelling.
     */
    private java.lang.String GLAccount;
    private java.util.Calendar lastModificationDate;
    private java.lang.String locationID;
    private java.lang.String merchantID;
    private java.lang.String merchantTXN;
    private java.lang.String merchantTransactionID;
    private java.lang.String message;
    /**
     * Same int rule as cardPresent: a reply that lacks this element leaves it at 0.
     */
    private int modifiedStatus;
    private java.util.Calendar orderDate;
    private java.lang.String orderID;
    private java.lang.String origin;
    /**
     * Matches its element PONumber unchanged, for the same two-capitals reason as AVSAddress.
     */
    private java.lang.String PONumber;
    /**
     * An int, so every request carries a value for it, 0 unless set.
     */
    private int packetOperation;
    /**
     * A String rather than a flag; the caller's text, such as 1 in the example, is sent unchanged
     * as xsd:string.
     */
    private java.lang.String preauthorized;
    private java.lang.String referenceCode;
    private java.lang.String referenceLineItem;
    private java.lang.String responseCode;
    private java.lang.String salesDocNumber;
    /**
     * Text like amount and chargeAmount, with no numeric handling in this class.
     */
    private java.lang.String settlementAmount;
    private java.util.Calendar settlementDate;
    private java.lang.String settlementReferenceCode;
    private java.util.Calendar shippingCaptureDate;
    private java.lang.String shippingLocationID;
    private java.lang.String shippingMethod;
    /**
     * Sent and read as xsd:int; after a reply is read it is 0 when the reply had no StatusCode
     * element.
     */
    private int statusCode;
    private java.lang.String statusTXN;
    private java.lang.String taxLevel1;
    private java.lang.String taxLevel2;
    private java.lang.String taxLevel3;
    private java.lang.String taxLevel4;
    private java.lang.String terminalID;
    private java.lang.String transactionID;
    private java.lang.String transactionType;
    /**
     * Like the other names led by two capitals, this one matches its element VATNumberCustomer
     * without change.
     */
    private java.lang.String VATNumberCustomer;
    private java.lang.String VATNumberMerchant;
    /**
     * All capitals, so decapitalize keeps XIID as it is.
     */
    private java.lang.String XIID;
    /**
     * Sent as an InfoItems wrapper holding one InfoItem element per array entry; null leaves the
     * wrapper out.
     */
    private InfoItem[] infoItems;
    /**
     * Same wrapper form as infoItems, with LineItems around LineItem elements.
     */
    private LineItem[] lineItems;

    /**
     * The bean deserializer needs this no-argument constructor: it creates an empty header, then
     * calls a setter for each element it finds, so absent elements leave fields at null or 0.
     */
    public ITransactionHeader() {
    }

    public java.lang.String getAVSAddress() {
        return AVSAddress;
    }

    public void setAVSAddress(java.lang.String AVSAddress) {
        this.AVSAddress = AVSAddress;
    }

    public java.lang.String getAVSCode() {
        return AVSCode;
    }

    public void setAVSCode(java.lang.String AVSCode) {
        this.AVSCode = AVSCode;
    }

    public java.lang.String getAVSZipCode() {
        return AVSZipCode;
    }

    public void setAVSZipCode(java.lang.String AVSZipCode) {
        this.AVSZipCode = AVSZipCode;
    }

    public java.lang.String getAccountingDocNumber() {
        return accountingDocNumber;
    }

    public void setAccountingDocNumber(java.lang.String accountingDocNumber) {
        this.accountingDocNumber = accountingDocNumber;
    }

    public java.lang.String getActionCode() {
        return actionCode;
    }

    public void setActionCode(java.lang.String actionCode) {
        this.actionCode = actionCode;
    }

    public java.lang.String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(java.lang.String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public java.lang.String getAmount() {
        return amount;
    }

    /**
     * No format check is made here, so whatever text the caller passes is what the request
     * carries.
     */
    public void setAmount(java.lang.String amount) {
        this.amount = amount;
    }

    public java.lang.String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(java.lang.String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public java.util.Calendar getAuthorizationDate() {
        return authorizationDate;
    }

    /**
     * Keeps the caller's Calendar itself, not a copy; changing that Calendar later changes what
     * this header sends.
     */
    public void setAuthorizationDate(java.util.Calendar authorizationDate) {
        this.authorizationDate = authorizationDate;
    }

    public java.lang.String getAuthorizationReferenceCode() {
        return authorizationReferenceCode;
    }

    public void setAuthorizationReferenceCode(java.lang.String authorizationReferenceCode) {
        this.authorizationReferenceCode = authorizationReferenceCode;
    }

    public java.lang.String getAuthorizationTime() {
        return authorizationTime;
    }

    public void setAuthorizationTime(java.lang.String authorizationTime) {
        this.authorizationTime = authorizationTime;
    }

    public java.lang.String getAuthorizedThroughCartridge() {
        return authorizedThroughCartridge;
    }

    public void setAuthorizedThroughCartridge(java.lang.String authorizedThroughCartridge) {
        this.authorizedThroughCartridge = authorizedThroughCartridge;
    }

    public java.lang.String getBankBatchID() {
        return bankBatchID;
    }

    public void setBankBatchID(java.lang.String bankBatchID) {
        this.bankBatchID = bankBatchID;
    }

    public java.lang.String getBankSubBatchID() {
        return bankSubBatchID;
    }

    public void setBankSubBatchID(java.lang.String bankSubBatchID) {
        this.bankSubBatchID = bankSubBatchID;
    }

    public java.lang.String getBankTransactionID() {
        return bankTransactionID;
    }

    public void setBankTransactionID(java.lang.String bankTransactionID) {
        this.bankTransactionID = bankTransactionID;
    }

    public java.lang.String getBatchID() {
        return batchID;
    }

    public void setBatchID(java.lang.String batchID) {
        this.batchID = batchID;
    }

    public java.util.Calendar getBillingDate() {
        return billingDate;
    }

    public void setBillingDate(java.util.Calendar billingDate) {
        this.billingDate = billingDate;
    }

    public java.lang.String getBillingPlanItem() {
        return billingPlanItem;
    }

    public void setBillingPlanItem(java.lang.String billingPlanItem) {
        this.billingPlanItem = billingPlanItem;
    }

    public java.util.Calendar getCaptureDate() {
        return captureDate;
    }

    public void setCaptureDate(java.util.Calendar captureDate) {
        this.captureDate = captureDate;
    }

    public java.lang.String getCaptureReferenceCode() {
        return captureReferenceCode;
    }

    public void setCaptureReferenceCode(java.lang.String captureReferenceCode) {
        this.captureReferenceCode = captureReferenceCode;
    }

    public java.lang.String getCardCVV2() {
        return cardCVV2;
    }

    public void setCardCVV2(java.lang.String cardCVV2) {
        this.cardCVV2 = cardCVV2;
    }

    public java.lang.String getCardDataSource() {
        return cardDataSource;
    }

    public void setCardDataSource(java.lang.String cardDataSource) {
        this.cardDataSource = cardDataSource;
    }

    public java.lang.String getCardExpirationDate() {
        return cardExpirationDate;
    }

    public void setCardExpirationDate(java.lang.String cardExpirationDate) {
        this.cardExpirationDate = cardExpirationDate;
    }

    public java.lang.String getCardFollowOnNumber() {
        return cardFollowOnNumber;
    }

    public void setCardFollowOnNumber(java.lang.String cardFollowOnNumber) {
        this.cardFollowOnNumber = cardFollowOnNumber;
    }

    public java.lang.String getCardHolderAddress1() {
        return cardHolderAddress1;
    }

    public void setCardHolderAddress1(java.lang.String cardHolderAddress1) {
        this.cardHolderAddress1 = cardHolderAddress1;
    }

    public java.lang.String getCardHolderAddress2() {
        return cardHolderAddress2;
    }

    public void setCardHolderAddress2(java.lang.String cardHolderAddress2) {
        this.cardHolderAddress2 = cardHolderAddress2;
    }

    public java.lang.String getCardHolderCity() {
        return cardHolderCity;
    }

    public void setCardHolderCity(java.lang.String cardHolderCity) {
        this.cardHolderCity = cardHolderCity;
    }

    public java.lang.String getCardHolderCountry() {
        return cardHolderCountry;
    }

    /**
     * Stored as given; the example passes US, and nothing here checks the code against any list.
     */
    public void setCardHolderCountry(java.lang.String cardHolderCountry) {
        this.cardHolderCountry = cardHolderCountry;
    }

    public java.lang.String getCardHolderDistrict() {
        return cardHolderDistrict;
    }

    public void setCardHolderDistrict(java.lang.String cardHolderDistrict) {
        this.cardHolderDistrict = cardHolderDistrict;
    }

    public java.lang.String getCardHolderName1() {
        return cardHolderName1;
    }

    public void setCardHolderName1(java.lang.String cardHolderName1) {
        this.cardHolderName1 = cardHolderName1;
    }

    public java.lang.String getCardHolderName2() {
        return cardHolderName2;
    }

    public void setCardHolderName2(java.lang.String cardHolderName2) {
        this.cardHolderName2 = cardHolderName2;
    }

    public java.lang.String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(java.lang.String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public java.lang.String getCardHolderState() {
        return cardHolderState;
    }

    public void setCardHolderState(java.lang.String cardHolderState) {
        this.cardHolderState = cardHolderState;
    }

    public java.lang.String getCardHolderZip() {
        return cardHolderZip;
    }

    public void setCardHolderZip(java.lang.String cardHolderZip) {
        this.cardHolderZip = cardHolderZip;
    }

    public java.lang.String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(java.lang.String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Returns 0 both when never set and when set to 0.
     */
    public int getCardPresent() {
        return cardPresent;
    }

    public void setCardPresent(int cardPresent) {
        this.cardPresent = cardPresent;
    }

    public java.lang.String getCardType() {
        return cardType;
    }

    /**
     * Takes any text; the example passes VI, and this class maps it to nothing else.
     */
    public void setCardType(java.lang.String cardType) {
        this.cardType = cardType;
    }

    public java.lang.String getCardValidFrom() {
        return cardValidFrom;
    }

    public void setCardValidFrom(java.lang.String cardValidFrom) {
        this.cardValidFrom = cardValidFrom;
    }

    public java.lang.String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(java.lang.String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public java.lang.String getClient() {
        return client;
    }

    public void setClient(java.lang.String client) {
        this.client = client;
    }

    public java.lang.String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(java.lang.String companyCode) {
        this.companyCode = companyCode;
    }

    public java.util.Calendar getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(java.util.Calendar creationDate) {
        this.creationDate = creationDate;
    }

    public java.lang.String getCurrencyKey() {
        return currencyKey;
    }

    /**
     * Stored verbatim, so USD and usd stay distinct values in the message.
     */
    public void setCurrencyKey(java.lang.String currencyKey) {
        this.currencyKey = currencyKey;
    }

    public java.lang.String getCustTXN() {
        return custTXN;
    }

    public void setCustTXN(java.lang.String custTXN) {
        this.custTXN = custTXN;
    }

    public java.lang.String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(java.lang.String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public java.lang.String getFiscalYear() {
        return fiscalYear;
    }

    public void setFiscalYear(java.lang.String fiscalYear) {
        this.fiscalYear = fiscalYear;
    }

    /**
     * Introspector names the property behind this getter GLAccount, not gLAccount, which is what
     * lets Axis pair it with the field and the element.
     */
    public java.lang.String getGLAccount() {
        return GLAccount;
    }

    public void setGLAccount(java.lang.String GLAccount) {
        this.GLAccount = GLAccount;
    }

    public java.util.Calendar getLastModificationDate() {
        return lastModificationDate;
    }

    public void setLastModificationDate(java.util.Calendar lastModificationDate) {
        this.lastModificationDate = lastModificationDate;
    }

    public java.lang.String getLocationID() {
        return locationID;
    }

    public void setLocationID(java.lang.String locationID) {
        this.locationID = locationID;
    }

    public java.lang.String getMerchantID() {
        return merchantID;
    }

    /**
     * Overwrites any earlier value; passing null drops the MerchantID element from the next
     * request.
     */
    public void setMerchantID(java.lang.String merchantID) {
        this.merchantID = merchantID;
    }

    public java.lang.String getMerchantTXN() {
        return merchantTXN;
    }

    public void setMerchantTXN(java.lang.String merchantTXN) {
        this.merchantTXN = merchantTXN;
    }

    public java.lang.String getMerchantTransactionID() {
        return merchantTransactionID;
    }

    public void setMerchantTransactionID(java.lang.String merchantTransactionID) {
        this.merchantTransactionID = merchantTransactionID;
    }

    public java.lang.String getMessage() {
        return message;
    }

    public void setMessage(java.lang.String message) {
        this.message = message;
    }

    public int getModifiedStatus() {
        return modifiedStatus;
    }

    public void setModifiedStatus(int modifiedStatus) {
        this.modifiedStatus = modifiedStatus;
    }

    public java.util.Calendar getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(java.util.Calendar orderDate) {
        this.orderDate = orderDate;
    }

    public java.lang.String getOrderID() {
        return orderID;
    }

    public void setOrderID(java.lang.String orderID) {
        this.orderID = orderID;
    }

    public java.lang.String getOrigin() {
        return origin;
    }

    public void setOrigin(java.lang.String origin) {
        this.origin = origin;
    }

    public java.lang.String getPONumber() {
        return PONumber;
    }

    public void setPONumber(java.lang.String PONumber) {
        this.PONumber = PONumber;
    }

    public int getPacketOperation() {
        return packetOperation;
    }

    /**
     * Any int is accepted, with no range check here.
     */
    public void setPacketOperation(int packetOperation) {
        this.packetOperation = packetOperation;
    }

    public java.lang.String getPreauthorized() {
        return preauthorized;
    }

    public void setPreauthorized(java.lang.String preauthorized) {
        this.preauthorized = preauthorized;
    }

    public java.lang.String getReferenceCode() {
        return referenceCode;
    }

    public void setReferenceCode(java.lang.String referenceCode) {
        this.referenceCode = referenceCode;
    }

    public java.lang.String getReferenceLineItem() {
        return referenceLineItem;
    }

    public void setReferenceLineItem(java.lang.String referenceLineItem) {
        this.referenceLineItem = referenceLineItem;
    }

    public java.lang.String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(java.lang.String responseCode) {
        this.responseCode = responseCode;
    }

    public java.lang.String getSalesDocNumber() {
        return salesDocNumber;
    }

    public void setSalesDocNumber(java.lang.String salesDocNumber) {
        this.salesDocNumber = salesDocNumber;
    }

    public java.lang.String getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(java.lang.String settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public java.util.Calendar getSettlementDate() {
        return settlementDate;
    }

    public void setSettlementDate(java.util.Calendar settlementDate) {
        this.settlementDate = settlementDate;
    }

    public java.lang.String getSettlementReferenceCode() {
        return settlementReferenceCode;
    }

    public void setSettlementReferenceCode(java.lang.String settlementReferenceCode) {
        this.settlementReferenceCode = settlementReferenceCode;
    }

    public java.util.Calendar getShippingCaptureDate() {
        return shippingCaptureDate;
    }

    public void setShippingCaptureDate(java.util.Calendar shippingCaptureDate) {
        this.shippingCaptureDate = shippingCaptureDate;
    }

    public java.lang.String getShippingLocationID() {
        return shippingLocationID;
    }

    public void setShippingLocationID(java.lang.String shippingLocationID) {
        this.shippingLocationID = shippingLocationID;
    }

    public java.lang.String getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(java.lang.String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public java.lang.String getStatusTXN() {
        return statusTXN;
    }

    public void setStatusTXN(java.lang.String statusTXN) {
        this.statusTXN = statusTXN;
    }

    public java.lang.String getTaxLevel1() {
        return taxLevel1;
    }

    public void setTaxLevel1(java.lang.String taxLevel1) {
        this.taxLevel1 = taxLevel1;
    }

    public java.lang.String getTaxLevel2() {
        return taxLevel2;
    }

    public void setTaxLevel2(java.lang.String taxLevel2) {
        this.taxLevel2 = taxLevel2;
    }

    public java.lang.String getTaxLevel3() {
        return taxLevel3;
    }

    public void setTaxLevel3(java.lang.String taxLevel3) {
        this.taxLevel3 = taxLevel3;
    }

    public java.lang.String getTaxLevel4() {
        return taxLevel4;
    }

    public void setTaxLevel4(java.lang.String taxLevel4) {
        this.taxLevel4 = taxLevel4;
    }

    public java.lang.String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(java.lang.String terminalID) {
        this.terminalID = terminalID;
    }

    public java.lang.String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(java.lang.String transactionID) {
        this.transactionID = transactionID;
    }

    public java.lang.String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(java.lang.String transactionType) {
        this.transactionType = transactionType;
    }

    public java.lang.String getVATNumberCustomer() {
        return VATNumberCustomer;
    }

    public void setVATNumberCustomer(java.lang.String VATNumberCustomer) {
        this.VATNumberCustomer = VATNumberCustomer;
    }

    public java.lang.String getVATNumberMerchant() {
        return VATNumberMerchant;
    }

    public void setVATNumberMerchant(java.lang.String VATNumberMerchant) {
        this.VATNumberMerchant = VATNumberMerchant;
    }

    public java.lang.String getXIID() {
        return XIID;
    }

    public void setXIID(java.lang.String XIID) {
        this.XIID = XIID;
    }

    /**
     * Returns the stored array itself, so writing into it changes this header; null when no info
     * items were set or read.
     */
    public InfoItem[] getInfoItems() {
        return infoItems;
    }

    /**
     * Keeps the caller's array without copying, so a later change to it shows up in the next
     * serialization.
     */
    public void setInfoItems(InfoItem[] infoItems) {
        this.infoItems = infoItems;
    }

    public LineItem[] getLineItems() {
        return lineItems;
    }

    /**
     * Same sharing as setInfoItems: the array is kept, not copied, and null drops the LineItems
     * element.
     */
    public void setLineItems(LineItem[] lineItems) {
        this.lineItems = lineItems;
    }

    // Type metadata: the XiPay element name of each field
    private static TypeDesc typeDesc = new TypeDesc(ITransactionHeader.class, true);

    static {
        // Static initializers run in text order, so typeDesc above is already built here; this
        // QName must match the item type IPackets gives its packets, and it is the type the stub
        // registers this class under.
        typeDesc.setXmlType(new QName(IPackets.NS, "ITransactionHeader"));
        // Each name becomes an optional xsd:string element in IPackets.NS, and Axis finds its
        // field by decapitalizing it, for example CardHolderZip to cardHolderZip, so every name
        // here must match one String field.
        for (java.lang.String name : new java.lang.String[] {
            "AVSAddress", "AVSCode", "AVSZipCode", "AccountingDocNumber", "ActionCode", "AdditionalInfo",
            "Amount", "AuthorizationCode", "AuthorizationReferenceCode", "AuthorizationTime",
            "AuthorizedThroughCartridge", "BankBatchID", "BankSubBatchID", "BankTransactionID", "BatchID",
            "BillingPlanItem", "CaptureReferenceCode", "CardCVV2", "CardDataSource", "CardExpirationDate",
            "CardFollowOnNumber", "CardHolderAddress1", "CardHolderAddress2", "CardHolderCity",
            "CardHolderCountry", "CardHolderDistrict", "CardHolderName1", "CardHolderName2",
            "CardHolderName", "CardHolderState", "CardHolderZip", "CardNumber", "CardType", "CardValidFrom",
            "ChargeAmount", "Client", "CompanyCode", "CurrencyKey", "CustTXN", "CustomerNumber",
            "FiscalYear", "GLAccount", "LocationID", "MerchantID", "MerchantTXN", "MerchantTransactionID",
            "Message", "OrderID", "Origin", "PONumber", "Preauthorized", "ReferenceCode",
            "ReferenceLineItem", "ResponseCode", "SalesDocNumber", "SettlementAmount",
            "SettlementReferenceCode", "ShippingLocationID", "ShippingMethod", "StatusTXN", "TaxLevel1",
            "TaxLevel2", "TaxLevel3", "TaxLevel4", "TerminalID", "TransactionID", "TransactionType",
            "VATNumberCustomer", "VATNumberMerchant", "XIID"}) {
            IPackets.addElement(typeDesc, name, Constants.XSD_STRING, null);
        }
        // The four primitive int fields; as ints they are always written, as 0 when unset.
        for (java.lang.String name : new java.lang.String[] {
            "CardPresent", "ModifiedStatus", "PacketOperation", "StatusCode"}) {
            IPackets.addElement(typeDesc, name, Constants.XSD_INT, null);
        }
        // The eight Calendar fields, written and read as xsd:dateTime.
        for (java.lang.String name : new java.lang.String[] {
            "AuthorizationDate", "BillingDate", "CaptureDate", "CreationDate", "LastModificationDate",
            "OrderDate", "SettlementDate", "ShippingCaptureDate"}) {
            IPackets.addElement(typeDesc, name, Constants.XSD_DATETIME, null);
        }
        // The type given is the single item type, and the last argument names each item element,
        // so infoItems goes out as InfoItems wrapping InfoItem elements.
        IPackets.addElement(typeDesc, "InfoItems", new QName(IPackets.NS, "InfoItem"), "InfoItem");
        IPackets.addElement(typeDesc, "LineItems", new QName(IPackets.NS, "LineItem"), "LineItem");
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        // TypeDesc.getTypeDescForClass, which the stub calls for each bean, finds this metadata
        // through this static method.
        return typeDesc;
    }

}
