/*
 * Date strings beside two integer series; list lengths are never checked.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

@Data
public class ConnectBoardCountData {

    public List<String> date;
    public List<Integer> data1;
    public List<Integer> data2;

 }
