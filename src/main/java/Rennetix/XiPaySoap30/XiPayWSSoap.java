/*
 * Remote port with one operation that sends an IPackets request and returns IPackets.
 */
package Rennetix.XiPaySoap30;

public interface XiPayWSSoap extends java.rmi.Remote {

    public Rennetix.XiPaySoap30.message.IPackets soapOp(Rennetix.XiPaySoap30.message.IPackets pPacketsIn) throws java.rmi.RemoteException;
}
