/*
 * Swing table model that reads its rows straight from the server's peer list, one row per client
 * with id, user, connected duration and IP. It gets no change events, so update must be called to
 * redraw.
 */
package remotecontrol;

import javax.swing.table.AbstractTableModel;

/**
 * Table model that queries based on the given service object.
 */
public class RemoteTableModel extends AbstractTableModel
{
  private String columnNames[] = { "id", "user", "connected", "ip" };
  private RemoteServer rs = null;
  
  public RemoteTableModel(RemoteServer rs)
  {
    super();
    this.rs = rs;
  }
  
  public int getRowCount()
  {
    return rs.getPeers().size();
  }
  
  public int getColumnCount()
  {
    return 4;
  }
  
  public String getColumnName(int col)
  {
    return columnNames[col];
  }
  
  public Object getValueAt(int row, int col)
  {
    RemoteClientProtocol rc = rs.getPeers().get(row);
    switch(col)
    {
    case 0: return ""+rc.getId();
    case 1: return rc.getUser();
    // The duration is computed on each call, so it only advances when the table redraws.
    case 2: return rc.getConnectedTime(rc.connectedAt());
    case 3: return rc.getIP();
    }
    return "error";
  }
  
  public void update()
  {
    this.fireTableDataChanged();
  }
}
