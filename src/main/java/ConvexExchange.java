/*
 * Holds two currency names, a rate and a direction value as strings, plus an int id, and turns the
 * four strings into a byte array and back. The id constructor fills the strings by decoding a
 * buffer through initialize. The other constructor takes the values directly and leaves id at 0.
 * toBytes writes the strings with writeUTF in the same order initialize reads them, so its output
 * decodes back into equal fields; id is never written.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ConvexExchange
{
    private String firstCurrency;
    private String secondCurrency;
    private String rate;
    private String fromTo;
    private int id;

    ConvexExchange(int id, byte[] buf)
    {
        this.id = id;
        initialize(buf);
    }

    ConvexExchange(String firstCurrency, String secondCurrency, String rate, String fromTo)
    {
        this.firstCurrency = firstCurrency;
        this.secondCurrency = secondCurrency;
        this.rate = rate;
        this.fromTo = fromTo;
    }

    String getFirstCurrency()
    {
        return firstCurrency;
    }
    String getSecondCurrency()
    {
        return secondCurrency;
    }
    String getRate()
    {
        return rate;
    }
    String getFromTo()
    {
        return fromTo;
    }
    int getId()
    {
        return id;
    }
    // input into the convex exchange object from a byte array
    public void initialize(byte[] buff)
    {
        ByteArrayInputStream bin = null;
        DataInputStream din = null;
        try
        {
            bin = new ByteArrayInputStream(buff);
            din = new DataInputStream(bin);
            // The read order must match the write order in toBytes. Each readUTF takes a two-byte
            // length and then that many bytes. On a short or malformed buffer the exception is
            // printed, and fields not yet reached keep their earlier values.
            firstCurrency = din.readUTF();
            secondCurrency = din.readUTF();
            rate = din.readUTF();
            fromTo = din.readUTF();
        }
        catch (IOException iox)
        {iox.printStackTrace();}
        finally
        {
            try{bin.close(); din.close();}
            catch(IOException iox){iox.printStackTrace();}
        }
    }
    // output the convex exchange object into a byte array
    public byte[] toBytes()
    {
        byte[] buf = null;
        ByteArrayOutputStream bout = null;
        DataOutputStream dout = null;
        try
        {
            bout = new ByteArrayOutputStream();
            dout = new DataOutputStream(bout);
            // A null field makes writeUTF throw, and so does text longer than 65535 encoded bytes.
            // The generic catch then leaves buf null, so null is returned.
            dout.writeUTF(firstCurrency);
            dout.writeUTF(secondCurrency);
            dout.writeUTF(rate);
            dout.writeUTF(fromTo);
            buf = bout.toByteArray();
        }
        catch(Exception ex){ex.printStackTrace();}
        finally
        {
            try{bout.close(); dout.close();}
            catch(IOException iox){iox.printStackTrace();}
        }
        return buf;
    }
}
