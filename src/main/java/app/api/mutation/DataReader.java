package app.api.mutation;

import app.api.mutation.GetBoardQuery.Data.BoardInfo;
import app.api.mutation.GetBoardQuery.Data.DataMapper;

/**
 * Reads get_board by delegating to the mapper it was given, so one BoardInfoMapper serves every
 * read.
 */
public class DataReader implements f.b.a.a.v.o.c<BoardInfo> {
    public final DataMapper dataMapper;

    public DataReader(DataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    @Override
    public BoardInfo a(f.b.a.a.v.o reader) {
        return dataMapper.boardInfoFieldMapper.a(reader);
    }
}
