package com.dranerel.intelligent.elevator.connect.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * DNS for the Retrofit client that tries IPv4 addresses only; a host with no IPv4 address keeps
 * all of its addresses.
 */
public class ForceDnsToIpv4 implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress> all = Dns.SYSTEM.lookup(hostname);
        List<InetAddress> ipv4 = new ArrayList<>();
        for (InetAddress address : all) {
            if (address instanceof Inet4Address) {
                ipv4.add(address);
            }
        }
        return ipv4.isEmpty() ? all : ipv4;
    }
}
