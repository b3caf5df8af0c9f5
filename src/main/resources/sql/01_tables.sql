-- Service module tables: one per table class in com.galdenix.service.bl.
-- Calculated and display-only columns of those classes are not stored.

-- ServiceOrder (isoutsrc, cmpname, cmpaddr, cmpphone, cmpcity, empname are not columns)
CREATE TABLE svcrcv (
    svcrcvno    varchar PRIMARY KEY,
    svcrcvdate  date,
    bpid        varchar,
    bpname      varchar,
    phone       varchar,
    pengantar   varchar,
    penerima    varchar,
    keterangan  varchar,
    isoutsource boolean DEFAULT false,
    statusbrg   varchar,
    statuswip   varchar,
    statusots   varchar,
    ispicked    boolean DEFAULT false,
    pickedtime  timestamp,
    pickeddate  date,
    pickedby    varchar,
    pickedstaff varchar,
    pickednote  varchar,
    branchid    varchar,
    crtby       varchar,
    crtdate     timestamp,
    updby       varchar,
    upddate     timestamp,
    isvoid      boolean NOT NULL DEFAULT false
);

-- ServiceItem (itemdesc is calculated)
CREATE TABLE svcrcvditem (
    svcrcvno  varchar NOT NULL,
    no        integer NOT NULL,
    itemid    varchar,
    pid       varchar,
    qty       integer,
    whid      varchar,
    condition varchar,
    PRIMARY KEY (svcrcvno, no)
);

-- ServiceKelengkapan
CREATE TABLE svcrcvdkelengkapan (
    svcrcvno   varchar NOT NULL,
    no         integer NOT NULL,
    keterangan varchar,
    pid        varchar,
    qty        integer,
    PRIMARY KEY (svcrcvno, no)
);

-- ServiceKeluhan (numbered 1..n within each order)
CREATE TABLE svcrcvdtask (
    svcrcvno      varchar NOT NULL,
    svcrcvdtaskid integer NOT NULL,
    taskname      varchar,
    keterangan    varchar,
    PRIMARY KEY (svcrcvno, svcrcvdtaskid)
);

-- ServiceProgress (assign_name is calculated; id numbered 1..n within each order)
CREATE TABLE service_status (
    svcrcvno    varchar NOT NULL,
    id          smallint NOT NULL,
    status      varchar,
    assign_at   date,
    keterangan  varchar,
    assign_by   varchar,
    modified_at timestamp,
    modified_by varchar,
    flag        smallint,
    PRIMARY KEY (svcrcvno, id)
);

-- ServiceOutSource
CREATE TABLE svcoutsource (
    svcrcvno       varchar NOT NULL,
    svcoutsourceno smallint NOT NULL,
    status         varchar,
    assign_at      date,
    outsrcdesc     varchar,
    modified_at    timestamp,
    modified_by    varchar,
    PRIMARY KEY (svcrcvno, svcoutsourceno)
);

-- ServicePart (refno: the sale that billed the line)
CREATE TABLE svcpart (
    svcrcvno    varchar NOT NULL,
    svcpartno   smallint NOT NULL,
    whid        varchar,
    itemid      varchar,
    itemdesc    varchar,
    pid         varchar,
    qty         numeric(18,4),
    unit        varchar,
    conv        numeric(18,4),
    pricelist   numeric(18,4),
    empid       varchar,
    isgenerated boolean DEFAULT false,
    refno       varchar,
    PRIMARY KEY (svcrcvno, svcpartno)
);

-- ServiceStatus
CREATE TABLE svcstatus (
    status   varchar PRIMARY KEY,
    ststipe  smallint,
    statdesc varchar
);

-- Columns the module adds to the host's sale tables (SaleService, SaleDService)
ALTER TABLE sale ADD COLUMN IF NOT EXISTS svcrefno varchar;
ALTER TABLE saled ADD COLUMN IF NOT EXISTS svcpartno smallint;
