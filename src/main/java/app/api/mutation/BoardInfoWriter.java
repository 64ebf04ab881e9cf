package app.api.mutation;

import app.api.mutation.GetBoardQuery.Data.BoardInfo;

public class BoardInfoWriter implements f.b.a.a.v.n {
    public final BoardInfo boardInfo;

    public BoardInfoWriter(BoardInfo boardInfo) {
        this.boardInfo = boardInfo;
    }

    /**
     * Writes BoardInfo.FIELDS in index order. posts gets a ConnectionMarshaller only when present;
     * otherwise null is written.
     */
    @Override
    public void a(f.b.a.a.v.p writer) {
        writer.e(BoardInfo.FIELDS[0], boardInfo.typename);
        writer.e(BoardInfo.FIELDS[1], boardInfo.id);
        writer.e(BoardInfo.FIELDS[2], boardInfo.name);
        writer.c(BoardInfo.FIELDS[3], boardInfo.posts != null ? new ConnectionMarshaller(boardInfo.posts) : null);
    }
}
